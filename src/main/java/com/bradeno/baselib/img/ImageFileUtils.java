package com.bradeno.baselib.img;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.bradeno.baselib.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 图片文件操作
 */
public class ImageFileUtils {
    private static final String TAG = "ImageFileUtils";

    /**
     * 把本地图片加入系统相册
     */
    public static void saveToGallery(Context context, String path) {
        File file = new File(path);
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            LogUtil.e(TAG, "saveToGallery error - " + path);
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
