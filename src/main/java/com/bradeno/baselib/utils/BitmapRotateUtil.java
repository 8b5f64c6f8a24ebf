package com.bradeno.baselib.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片旋转
 */
public class BitmapRotateUtil {
    private static BitmapRotateUtil instance;

    public static synchronized BitmapRotateUtil getInstance() {
        if (instance == null) {
            instance = new BitmapRotateUtil();
        }
        return instance;
    }

    public Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
