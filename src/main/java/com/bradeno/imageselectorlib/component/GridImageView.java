/*
 * Lightweight image view that draws one Drawable through a Matrix computed once when the drawable
 * is set, not from its measured size. Callers set the target size with setViewSize and a scale
 * type before setDrawable or setBitmap, since the matrix is built from those fields; ImageLoader
 * swaps placeholders and decoded bitmaps in through these setters.
 */
package com.bradeno.imageselectorlib.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class GridImageView extends View {
    public static final int CENTER_CROP = 0;
    public static final int FIT_CENTER = 1;

    private Context context;
    private Matrix matrix = new Matrix();
    private Drawable drawable;

    private int scaleType = CENTER_CROP;

    private int imageWidth;
    private int imageHeight;

    /**
     * Size used for scaling, independent of the view's actual layout size.
     */
    private int viewWidth;
    private int viewHeight;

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

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * dr must be non-null, since its intrinsic size is read directly.
     */
    public void setDrawable(Drawable dr) {
        swapDrawable(dr);

        imageWidth = dr.getIntrinsicWidth();
        imageHeight = dr.getIntrinsicHeight();
        drawable.setBounds(0, 0, imageWidth, imageHeight);

        float scale;
        float transX;
        float transY;
        switch (scaleType) {
            case CENTER_CROP:
                // Cross-multiplying compares aspect ratios without division: a relatively wider
                // image is scaled to the view height and cropped at the sides. Example: 400x200 in
                // 100x100 gives 40000 > 20000, scale 0.5, transX (100 - 200) * 0.5 = -50, transY
                // 0.
                if ((imageWidth * viewHeight) > (viewWidth * imageHeight)) {
                    scale = (float) viewHeight / (float) imageHeight;
                    transX = (viewWidth - (scale * imageWidth)) * .5f;
                    transY = 0;
                } else {
                    scale = (float) viewWidth / (float) imageWidth;
                    transX = 0;
                    transY = (viewHeight - (scale * imageHeight)) * .5f;
                }

                matrix.reset();
                matrix.setScale(scale, scale);
                matrix.postTranslate((int) (transX + 0.5f), (int) (transY + 0.5f));
                break;
            case FIT_CENTER:
                // Images that already fit keep their size and are only centred; larger ones shrink
                // by the smaller ratio. Example: 400x200 in 100x100 gives scale min(0.25, 0.5) =
                // 0.25, transX 0, transY (100 - 50) * 0.5 + 0.5 = 25.5 truncated to 25.
                if ((imageWidth <= viewWidth) && (imageHeight <= viewHeight)) {
                    scale = 1.0f;
                } else {
                    scale = Math.min((float) viewWidth / (float) imageWidth,
                            (float) viewHeight / (float) imageHeight);
                }
                transX = (int) (((viewWidth - (scale * imageWidth)) * .5f) + .5f);
                transY = (int) (((viewHeight - (scale * imageHeight)) * .5f) + .5f);
                matrix.reset();
                matrix.setScale(scale, scale);
                matrix.postTranslate(transX, transY);
                break;
        }
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        setDrawable(new BitmapDrawable(context.getResources(), bitmap));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (matrix != null) {
            // The whole canvas is transformed, so the drawable draws at the bounds set in
            // setDrawable.
            canvas.concat(matrix);
        }
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (drawable != null) {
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
     * Drops the old drawable's callback and scheduled work first, so it can no longer invalidate
     * this view; the new one gets this view's state and level 0.
     */
    private void swapDrawable(Drawable dr) {
        if (drawable != null) {
            drawable.setCallback(null);
            unscheduleDrawable(drawable);
        }
        drawable = dr;
        if (dr != null) {
            dr.setCallback(this);
            if (dr.isStateful()) {
                dr.setState(getDrawableState());
            }
            dr.setLevel(0);
        }
    }
}
