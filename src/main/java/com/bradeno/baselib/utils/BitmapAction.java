package com.bradeno.baselib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件读写
 */
public class BitmapAction {

    public static Bitmap getBitmapFromFile(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 以 PNG 保存到 path
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        return save(bitmap, new File(path), Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * 把压缩后的图片以原文件名存到临时图片目录，路径记入 newPaths[index]，返回 newPaths
     */
    public static String[] SaveImage(Bitmap bitmap, String fileName, String[] newPaths, int index) {
        File dir = new File(FilePathUtil.getTempImageDir());
        dir.mkdirs();
        File file = new File(dir, new File(fileName).getName());
        if (save(bitmap, file, Bitmap.CompressFormat.JPEG, 80)) {
            newPaths[index] = file.getAbsolutePath();
        }
        return newPaths;
    }

    private static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        FileOutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            bitmap.compress(format, quality, out);
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtil.e("BitmapAction", "save " + file + ": " + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
