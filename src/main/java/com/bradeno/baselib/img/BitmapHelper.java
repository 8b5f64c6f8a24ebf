package com.bradeno.baselib.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * 本地图片解码与缩放
 */
public class BitmapHelper {
    private static BitmapHelper instance;

    private BitmapHelper() {
    }

    public static synchronized BitmapHelper getInstance() {
        if (instance == null) {
            instance = new BitmapHelper();
        }
        return instance;
    }

    /**
     * 解码本地图片，按需缩小到不超过 width x height（非正数表示不限制）
     *
     * @param path   本地路径
     * @param crop   true 时居中裁剪成 width x height
     * @param rotate true 时按 EXIF 方向旋转
     */
    public static Bitmap createFrameImage(String path, int width, int height, boolean crop, boolean rotate) {
        Bitmap bitmap = width > 0 && height > 0 ? getInstance().createFixLengthBitmapMax(path, width, height)
                : getInstance().createBitmapBySample(path, 1);
        if (bitmap == null) {
            return null;
        }
        if (crop && width > 0 && height > 0) {
            float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            Bitmap scaled = getInstance().createBitmap(bitmap, scale, scale, true);
            if (scaled == null) {
                return null;
            }
            int x = Math.max(0, (scaled.getWidth() - width) / 2);
            int y = Math.max(0, (scaled.getHeight() - height) / 2);
            bitmap = Bitmap.createBitmap(scaled, x, y, Math.min(width, scaled.getWidth()), Math.min(height, scaled.getHeight()));
        }
        if (rotate) {
            bitmap = ImageOrientationUtil.applyExifOrientation(bitmap, path);
        }
        return bitmap;
    }

    /**
     * 解码并缩放到不超过 maxWidth x maxHeight，保持宽高比
     */
    public Bitmap createFixLengthBitmapMax(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        Bitmap bitmap = createBitmapBySample(path, sample);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale < 1f) {
            Bitmap scaled = createBitmap(bitmap, scale, scale, true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * 解码并把长边缩放到不超过 maxLength
     */
    public Bitmap createFixLengthBitmap(String path, int maxLength) {
        return createFixLengthBitmapMax(path, maxLength, maxLength);
    }

    /**
     * 按采样率解码
     */
    public Bitmap createBitmapBySample(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * 按比例缩放
     */
    public Bitmap createBitmap(Bitmap source, float scaleX, float scaleY, boolean filter) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        try {
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, filter);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
