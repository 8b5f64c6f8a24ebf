package com.bradeno.tradeowner.tfmessage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view zoomed by a two-finger pinch, which the owner drives by passing touch events to
 * handleTouch. The first two-pointer move records the finger span. Later moves that change the
 * span by more than 30 pixels adjust the scale and redraw, and onDraw scales the canvas about the
 * view's centre. Lifting or cancelling posts a ZoomResetTask that clears the zooming flag 30 ms
 * later.
 */
public class ZoomImageView extends ImageView {
	boolean zooming;
	private float scale = 1.0f;
	private float startDistance;
	private float screenDiagonal;
	public ZoomImageView(Context context) {
		super(context);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float x = dm.heightPixels;
		float y = dm.widthPixels;
		// The screen diagonal in pixels turns the change in finger span into a scale step that
		// fits the screen size.
		screenDiagonal = (float)Math.sqrt(x * x + y * y);
	}
	
	public boolean handleTouch(MotionEvent event) {
		float deltaDistace = 0;
		switch(event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if(zooming) {
				scheduleReset();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A move with any pointer count other than two returns false; every other event
			// returns true.
			if(event.getPointerCount() !=2) return false;
			if(!zooming) beginZoom(event);
			else {
				float distance = spanDistance(event);
				deltaDistace = distance - startDistance;
				// Changes of 30 pixels or less are ignored; after a step the reference span moves
				// to the current one, so each step counts only new movement.
				if(Math.abs(deltaDistace) > 30.0F) {
					startDistance = distance;
					applyZoomDelta(deltaDistace);
				}
			}
			break;
			
		default:
		}
		return true;
	}

	private void beginZoom(MotionEvent event) {
		zooming = true;
		startDistance = spanDistance(event);
	}
	
	private void scheduleReset() {
		postDelayed(new ZoomResetTask(this), 30);
	}
	
	private void applyZoomDelta(float delta) {
		// Example: with a diagonal of about 2203 pixels (1080 by 1920), a 110-pixel spread gives z
		// of about 0.1, so the scale goes from 1.0 to about 1.1.
		float z = 2 * delta / screenDiagonal;
		scale += z;
		// Scale is held within 0.5 to 3. Hitting a limit redraws at the limit.
		if(scale > 3f) {
			scale = 3f;
			invalidate();
			return;
		} else if(scale < 0.5f) {
			scale = 0.5f;
			invalidate();
			return;
		}
		invalidate();
	}
	
	float spanDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	public boolean isZooming() {
		return zooming;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Scales about the centre; the pivot uses integer halves of the width and height.
		canvas.scale(scale, scale, getWidth() / 2, getHeight() / 2);
		super.onDraw(canvas);
	}
	
}
