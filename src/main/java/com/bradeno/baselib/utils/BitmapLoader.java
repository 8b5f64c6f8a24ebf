package com.bradeno.baselib.utils;

import android.graphics.Bitmap;

import com.bradeno.baselib.img.BitmapDecoder;
import com.bradeno.baselib.img.BitmapHelper;

/**
 * 本地图片按尺寸加载，交给 img 包的 BitmapDecoder / BitmapHelper
 */
public class BitmapLoader {
    private static BitmapLoader instance;

    public static synchronized BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }

    /**
     * 按显示宽度采样加载，并按 EXIF 方向旋转
     */
    public Bitmap loadBitmap(String path, int width) {
        return BitmapDecoder.getInstance().loadBitmap(null, path, width, width);
    }

    /**
     * 缩放到长边不超过 maxLength
     */
    public Bitmap loadScaled(String path, int maxLength) {
        return BitmapHelper.getInstance().createFixLengthBitmap(path, maxLength);
    }
}
