/*
 * Produces a smaller copy of an image file in the app's temporary directory and returns the path
 * the caller should use. compressImageFile chooses by file size: under 300 KB it keeps the
 * original, over 2 MB it decodes at half width and height, and otherwise it decodes at full size.
 * JPEG and PNG decodes go to compressBitmapToFile with a 300 KB target, written under the same
 * file name in the temp directory. compressBitmapToFile scales once by an estimated factor, keeps
 * shrinking until the encoded bytes fit, then writes the file and recycles the input bitmap.
 */
package com.bradeno.pratylibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.baselib.global.AppStorage;
import com.bradeno.baselib.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片压缩工具类
 */
public class ImageCompressUtil {
    /**
     * 压缩图片文件
     *
     * @param filepath 原图路径
     * @return 返回结果，若无需压缩或格式不受支持则返回原图，否则返回临时地址
     */
    public static String compressImageFile(String filepath) throws Throwable {
        String str = filepath;
        File file = new File(filepath);
        LogUtil.e("原图大小：", file.length() + "字节");
        BuglyLog.e("orignal size", file.length() + "字节");
        // A file under 307200 bytes falls through, and the original path is returned.
        if (file.length() < 300 * 1024) {
            LogUtil.e("小于300K的原图:", file.length() + "字节");
        } else if (file.length() > 2048 * 1024) { // 如果大于2M
            String tmpPath = new File(AppStorage.getTmpDir(), file.getName()).getAbsolutePath();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inSampleSize 2 halves each dimension at decode time, so a 4000x3000 photo arrives as
            // 2000x1500, a quarter of the pixels.
            opts.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(filepath, opts);
            if (bitmap != null && null != opts.outMimeType) {
                LogUtil.e("大于2M图片格式：", opts.outMimeType);
                BuglyLog.e("大于2M图片格式: ", opts.outMimeType);
                // outMimeType is matched by substring. Any format other than JPEG or PNG leaves
                // str as the original path, and no temp file is written.
                if (opts.outMimeType.contains("jpg") || opts.outMimeType.contains("jpeg")
                        || opts.outMimeType.contains("JPG") || opts.outMimeType.contains("JPEG")) {
                    compressBitmapToFile(tmpPath, Bitmap.CompressFormat.JPEG, bitmap, 300);
                    str = tmpPath;
                } else if (opts.outMimeType.contains("png") || opts.outMimeType.contains("PNG")) {
                    compressBitmapToFile(tmpPath, Bitmap.CompressFormat.PNG, bitmap, 300);
                    str = tmpPath;
                }
            } else {
                str = filepath;
            }
        } else {
            String tmpPath = new File(AppStorage.getTmpDir(), file.getName()).getAbsolutePath();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(filepath, opts);
            if (bitmap != null && null != opts.outMimeType) {
                LogUtil.e("小于2M图片格式：", opts.outMimeType);
                BuglyLog.e("小于2M图片格式:", opts.outMimeType);
                if (opts.outMimeType.contains("jpg") || opts.outMimeType.contains("jpeg")
                        || opts.outMimeType.contains("JPG") || opts.outMimeType.contains("JPEG")) {
                    compressBitmapToFile(tmpPath, Bitmap.CompressFormat.JPEG, bitmap, 300);
                    str = tmpPath;
                } else if (opts.outMimeType.contains("png") || opts.outMimeType.contains("PNG")) {
                    compressBitmapToFile(tmpPath, Bitmap.CompressFormat.PNG, bitmap, 300);
                    str = tmpPath;
                }
            }
        }
        return str;

    }

    /**
     * 压缩图片并保存到本地文件
     * @param maxKB 压缩后的最大大小(KB)
     */
    public static void compressBitmapToFile(String filePath,Bitmap.CompressFormat format, Bitmap bitmap, int maxKB)
            throws Throwable {


        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG encoding ignores the quality argument, so for PNG the size shrinks only through
        // scaling.
        bitmap.compress(format, 85, stream);

        // 计算bitmap需要压缩的大小
        float gap = maxKB * 1024 / (float) stream.toByteArray().length;
        float gapSqrt = (float) Math.sqrt(Math.min(gap, 1f));

        Matrix matrix = new Matrix();
        matrix.setScale(gapSqrt, gapSqrt);
        Bitmap zoomBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        stream.reset();
        zoomBitmap.compress(format, 85, stream);

        // Each pass shrinks both sides to 90%, about 81% of the pixels, and re-encodes until the
        // result is at most maxKB*1024 bytes.
        while (stream.toByteArray().length > maxKB * 1024) {// 循环判断如果压缩后图片是否大于maxKB,大于继续压缩
            System.out.println(stream.toByteArray().length);
            matrix.setScale(0.9f, 0.9f);
            zoomBitmap = Bitmap.createBitmap(zoomBitmap, 0, 0,
                    zoomBitmap.getWidth(), zoomBitmap.getHeight(), matrix, true);
            stream.reset();
            zoomBitmap.compress(format, 85, stream);// 保存压缩后的图片
        }

        LogUtil.e("压缩后图片大小：", stream.toByteArray().length + "字节");
        BuglyLog.e("compressed size",stream.toByteArray().length + "字节");

        // FileOutputStream creates or truncates the file at filePath, and the finally block closes
        // it even if writing fails.
        OutputStream outputStream = new FileOutputStream(filePath);
        try {
            stream.writeTo(outputStream);
            stream.close();
        } finally {
            outputStream.close();
        }
        // The caller's bitmap is recycled here and must not be drawn or reused after this call.
        bitmap.recycle();
    }

}
