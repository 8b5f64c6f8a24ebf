package com.bradeno.baselib.img;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片库用到的资源
 */
public class ImageResources {

    /**
     * 加载中的占位图: 一个像素的底色图，由 ImageView 拉伸
     */
    public static Bitmap getDefaultLoadingBitmap(Context context) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(context.getResources().getColor(R.color.img_loading_background));
        return bitmap;
    }
}
