/*
 * Rounds the corners of both the foreground and the background bitmap through
 * BitmapShapeHelper.toRoundCorner before handing them to FixedBackgroundImageView.
 */
package com.bradeno.baselib.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * 具有圆角效果的ImageView
 */
public class RoundCornerImageView extends FixedBackgroundImageView {

  /**
   * Radius passed to toRoundCorner; it defaults to 3 and applies only to bitmaps set after it
   * changes.
   */
  private int cornerRadius = 3;

 public RoundCornerImageView(Context context) {
    super(context);
  }

  public RoundCornerImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(BitmapShapeHelper.toRoundCorner(bm, cornerRadius));
  }

  /**
   * 设置圆角半径
   */
  public void setCornerRadius(int cornerRadius) {
    // Zero or negative values are ignored, so the previous radius stays.
    if(cornerRadius > 0) {
      this.cornerRadius = cornerRadius;
    }
  }


    @Override
    public void setBackgroundBitmap(Bitmap bitmap) {
        super.setBackgroundBitmap(BitmapShapeHelper.toRoundCorner(bitmap, cornerRadius));
    }
}
