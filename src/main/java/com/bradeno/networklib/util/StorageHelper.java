package com.bradeno.networklib.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用存储位置：外部存储可用时用应用的外部文件目录，否则用内部文件目录
 */
public class StorageHelper {

    public static File getStorageFile(Context context, String name) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, name);
    }
}
