/*
 * Draws a single Drawable through a Matrix computed once in setDrawable. The Matrix is based on
 * the drawable's intrinsic size and the size given to setViewSize, not on the measured view size.
 * setViewSize and setScaleMode therefore have to be called before setDrawable. Crop mode scales
 * the image to cover the area and centers it. Fit mode centers it and only shrinks it, never
 * enlarging a smaller image. onDraw applies the Matrix to the canvas and draws the drawable at its
 * own bounds.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class GridImageView extends View {
    private Matrix imageMatrix = new Matrix();
    private Context context;
    private int drawableWidth;
    private int drawableHeight;

    private Drawable drawable;
    /**
     * Cropping is the default until setScaleMode is called.
     */
    private int scaleMode = SCALE_CROP;

    public static final int SCALE_CROP = 0;//裁切到填充容器
    public static final int SCALE_FIT = 1;//适应容器

    public GridImageView(Context context) {
        super(context);
        this.context = context;
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GridImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setScaleMode(int mode) {
        scaleMode = mode;
    }

    private int viewWidth;
    private int viewHeight;

    /**
     * Only read inside setDrawable. If this is left at 0x0, every computed scale is 0 or offsets
     * place the image outside the view.
     */
    public void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable d) {
        updateDrawable(d);
        drawableWidth = d.getIntrinsicWidth();
        drawableHeight = d.getIntrinsicHeight();
        drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        float dx = 0;
        float dy = 0;
        switch (scaleMode) {
            case SCALE_CROP:
                // Compares aspect ratios by cross-multiplying, with no division. A relatively
                // wider image is scaled to the view height and shifted left by half the overflow.
                // For a 100x100 view and a 200x100 image: 20000 > 10000, so scale is 1 and dx is
                // -50.
                if (drawableWidth * viewHeight > viewWidth * drawableHeight) {
                    float scale = viewHeight / (float) drawableHeight;
                    dx = (viewWidth - drawableWidth * scale) * 0.5f;
                    imageMatrix.reset();
                    imageMatrix.setScale(scale, scale);
                    // Offsets are truncated to whole pixels after adding 0.5.
                    imageMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
                } else {
                    // A relatively taller or equal-ratio image is scaled to the view width and
                    // shifted up. For a 100x100 view and a 100x200 image: scale is 1 and dy is
                    // -50.
                    float scale = viewWidth / (float) drawableWidth;
                    dy = (viewHeight - drawableHeight * scale) * 0.5f;
                    imageMatrix.reset();
                    imageMatrix.setScale(scale, scale);
                    imageMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
                }
                break;
            case SCALE_FIT:
                float dscale;
                // An image that already fits keeps scale 1. Otherwise the smaller ratio wins. For
                // a 100x50 view and a 200x200 image: scaleW 0.5 and scaleH 0.25 give 0.25, a 50x50
                // image with dx 25 and dy 0.
                if (drawableWidth <= viewWidth && drawableHeight <= viewHeight) {
                    dscale = 1.0f;
                } else {
                    float scaleW = viewWidth / (float) drawableWidth;
                    float scaleH = viewHeight / (float) drawableHeight;
                    dscale = Math.min(scaleW, scaleH);
                }
                dx = (int) ((viewWidth - drawableWidth * dscale) * 0.5f + 0.5f);
                dy = (int) ((viewHeight - drawableHeight * dscale) * 0.5f + 0.5f);
                imageMatrix.reset();
                imageMatrix.setScale(dscale, dscale);
                imageMatrix.postTranslate(dx, dy);
                break;
            default:
                break;
        }
        // The Matrix only affects drawing, so the view is invalidated to redraw with it.
        invalidate();
    }

    public void setBitmap(Bitmap bm) {
        setDrawable(new BitmapDrawable(context.getResources(), bm));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageMatrix != null)
            canvas.concat(imageMatrix);
        if (drawable != null)
            drawable.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (drawable != null) {
            // Keeps the drawable's visibility in step with the view's, which matters for animated
            // drawables.
            drawable.setVisible(getVisibility() == VISIBLE, false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (drawable != null) {
            drawable.setVisible(false, false);
        }
    }

    /**
     * The old drawable loses its callback and its scheduled frames, so it can no longer invalidate
     * this view. The new one is hooked to this view, given the current drawable state and reset to
     * level 0.
     */
    private void updateDrawable(Drawable d) {
        if (drawable != null) {
            drawable.setCallback(null);
            unscheduleDrawable(drawable);
        }

        drawable = d;

        if (d != null) {
            d.setCallback(this);
            if (d.isStateful()) {
                d.setState(getDrawableState());
            }
            d.setLevel(0);
        }
    }
}
