package com.bradeno.square.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bradeno.baselib.utils.BitmapAction;
import com.bradeno.baselib.utils.MD5;
import com.bradeno.baselib.utils.StorageUtils;

import java.io.File;

/**
 * Static helpers for the on-disk image cache and for putting bitmaps into views.
 */
public class ImageHelper {

    /**
     * 构建图片缓存文件的完整路径
     * 将缓存目录与图片URL的MD5值拼接，生成缓存文件路径
     *
     * @param cacheFolder 缓存目录路径
     * @param imageUrl    图片的URL地址
     * @return 缓存文件的完整路径
     */
    public static String buildCachePath(String cacheFolder, String imageUrl) {
        // The cache file name is the MD5 of the whole URL string, so any difference in the URL,
        // such as a query string, gives a separate cache file.
        return StorageUtils.ensureTrailingSeparator(cacheFolder) + MD5.getMD5(imageUrl);
    }

    /**
     * 将字节数组解码为Bitmap并设置到ImageView上
     * 使用BitmapFactory将字节数组解码为Bitmap对象，然后设置到ImageView
     *
     * @param imageView 目标ImageView控件
     * @param imageData 图片的字节数组数据
     */
    public static void setBitmapBytes(ImageView imageView, byte[] imageData) {
        // A null view or null data is ignored. Bytes that do not decode give a null bitmap, which
        // leaves the view unchanged.
        if (null != imageView && null != imageData) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            if (null != bitmap) {
                try {
                    // Any exception thrown while setting the bitmap is swallowed, so the caller
                    // gets no sign of failure.
                    imageView.setImageBitmap(bitmap);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 判断指定路径的文件是否存在
     *
     * @param filePath 文件的完整路径
     * @return 文件存在返回true，不存在返回false
     */
    public static boolean fileExists(String filePath) {
        // A null path makes the File constructor throw NullPointerException.
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 判断指定缓存目录下是否存在对应URL的缓存文件
     * 根据缓存目录和图片URL生成缓存文件路径，然后判断文件是否存在
     *
     * @param cacheFolder 缓存目录路径
     * @param imageUrl    图片的URL地址
     * @return 缓存文件存在返回true，不存在返回false
     */
    public static boolean cachedFileExists(String cacheFolder, String imageUrl) {
        String filePath = buildCachePath(cacheFolder, imageUrl);
        // This gives the same result as fileExists(buildCachePath(cacheFolder, imageUrl)).
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 从本地缓存目录加载图片并显示到ImageView上
     * 先根据缓存目录和图片URL构建缓存文件路径，读取到Bitmap时将其显示
     *
     * @param imageView  目标ImageView控件
     * @param cacheFolder 缓存目录路径
     * @param imageUrl   图片的URL地址
     * @return 始终返回false
     */
    public static boolean loadCachedImage(ImageView imageView, String cacheFolder, String imageUrl) {
        String filePath = buildCachePath(cacheFolder, imageUrl);
        Bitmap bitmap = BitmapAction.getBitmapFromFile(filePath);
        // imageView is not null-checked. A null view only fails inside the try below, and that
        // failure is swallowed.
        if (null != bitmap) {
            try {
                imageView.setImageBitmap(bitmap);
            } catch (Exception e) {

            }
        }
        return false;
    }


}
