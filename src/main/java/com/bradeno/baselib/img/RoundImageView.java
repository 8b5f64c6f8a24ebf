/*
 * Crops both the foreground and the background bitmap to a circle through
 * BitmapShapeHelper.toRound before FixedBackgroundImageView stores them.
 */
package com.bradeno.baselib.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * 圆形的ImageView
 *
 */
public class RoundImageView extends FixedBackgroundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The superclass receives only what toRound returns, never the bitmap passed in.
        super.setImageBitmap(BitmapShapeHelper.toRound(bm));
    }

    @Override
    public void setBackgroundBitmap(Bitmap bitmap) {
        super.setBackgroundBitmap(BitmapShapeHelper.toRound(bitmap));
    }
}
