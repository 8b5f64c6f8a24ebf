/*
 * ImageView that scales its whole drawing around the view centre from two-finger pinches that a
 * caller feeds to handleTouch. Finger-distance changes above 30 pixels adjust a scale clamped to
 * 0.5–3, and the zooming flag stays set until a delayed ResetFlagRunnable clears it after the
 * gesture ends.
 */
package com.bradeno.imageselectorlib.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {
    private float lastDistance;
    boolean zooming;
    private float scale = 1f;
    private int screenWidth;
    private int screenHeight;
    private float diagonal;

    public ZoomImageView(Context context) {
        super(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        // The screen diagonal normalises pinch distance, e.g. 1080x1920 gives about 2203 px.
        diagonal = FloatMath.sqrt((screenHeight * screenHeight) + (screenWidth * screenWidth));
    }

    public boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zooming) {
                    scheduleReset();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with other than two pointers return false so the caller can handle them;
                // every other case returns true.
                if (event.getPointerCount() != 2) {
                    return false;
                }
                if (!zooming) {
                    startZoom(event);
                } else {
                    float curDistance = spacing(event);
                    float delta = (curDistance - lastDistance);
                    // lastDistance moves only when the change passes 30 px, so slow drift builds
                    // up until it crosses the threshold.
                    if (Math.abs(delta) > 30) {
                        lastDistance = curDistance;
                        applyScale(delta);
                    }
                }
                break;
        }
        return true;
    }

    private void startZoom(MotionEvent event) {
        zooming = true;
        lastDistance = spacing(event);
    }

    private void scheduleReset() {
        postDelayed(new ResetFlagRunnable(this), 30);
    }

    private void applyScale(float delta) {
        // Example on a 2203 px diagonal: spreading the fingers 40 px further adds 80 / 2203 ≈
        // 0.036.
        scale += (2 * delta / diagonal);
        if (scale > 3f) {
            scale = 3f;
            invalidate();
        } else if (scale < .5f) {
            scale = .5f;
            invalidate();
        } else {
            invalidate();
        }
    }

    /**
     * Straight-line distance between pointers 0 and 1, e.g. (0,0) and (300,400) give 500.
     */
    float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    public boolean isZooming() {
        return zooming;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The scale is applied before ImageView draws, pivoting on the integer halves of the view
        // size.
        canvas.scale(scale, scale, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }
}
