/*
 * Resolves app storage paths and free space. getAppDirPath chooses between a package-named folder
 * under the external storage root and /data/data/<package>/, depending on whether a probe file can
 * be created on external storage. The ensure methods make sure a directory exists at a given path.
 * Free-space queries report whole megabytes.
 */
package com.bradeno.baselib.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Date;

public class StorageUtils {
    /**
     * Checks whether a test file can be created on external storage.
     */
    public static boolean isExternalStorageWritable() {
        try {
            long now = new Date().getTime();
            // The current time in milliseconds makes the probe name unlikely to collide with an
            // existing file.
            String filePath = Environment.getExternalStorageDirectory().toString() + File.separator + "delete" + now + ".test";
            File f = new File(filePath);
            // Only an exception yields false; the boolean from createNewFile is not checked, and
            // the probe file is deleted right away.
            boolean ret = f.createNewFile();
            f.delete();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static String getDataDirPath(Context context) {
        if (context != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(File.separator);
            builder.append("data");
            builder.append(File.separator);
            builder.append("data");
            builder.append(File.separator);
            builder.append(context.getPackageName().toString());
            builder.append(File.separator);
            return builder.toString();
        }

        return null;
    }

    public static long getExternalAvailableSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long availableBlocks;
        // API 18 and later use the long getters; older releases fall back to the int ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }

        // Integer division truncates to whole megabytes: 1000 free blocks of 4096 bytes are
        // 4,096,000 bytes, which gives 3.
        return availableBlocks * blockSize / (0x100000/*1024*1024*/);
    }

    public static long getDataAvailableSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long availableBlocks;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }

        return availableBlocks * blockSize / (0x100000/*1024*1024*/);
    }

    public static boolean ensureDirectory(String directory) {
        File dir = new File(directory);
        // A regular file already at this path is deleted so the directory can be created in its
        // place; if that deletion fails, mkdirs returns false.
        if (dir.exists()) {
            if (dir.isDirectory()) {
                return true;
            } else {
                dir.delete();
            }
        }

        return dir.mkdirs();
    }

    public static String getExternalAppDirPath(Context context) {
        if (context != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(Environment.getExternalStorageDirectory().toString());
            builder.append(File.separator);
            builder.append(context.getPackageName().toString());
            builder.append(File.separator);

            return builder.toString();
        }
        return null;
    }

    public static boolean ensureSubDirectory(Context context, String directory) {
        // directory is appended directly after the app folder's trailing separator, e.g. "logs"
        // gives <external root>/<package>/logs.
        File dir = new File(getExternalAppDirPath(context) + directory);
        if (dir.exists()) {
            if (dir.isDirectory()) {
                return true;
            } else {
                dir.delete();
            }
        }

        return dir.mkdirs();
    }

    public static String ensureTrailingSeparator(String path) {
        // "a/b" becomes "a/b/", while "a/b/" is returned unchanged.
        if (!path.endsWith(File.separator)) {
            return path + File.separator;
        }
        return path;
    }

    public static String getAppDirPath(Context context) {
        // Each call runs the write probe again, creating and deleting a file on external storage.
        return isExternalStorageWritable() ? getExternalAppDirPath(context) : getDataDirPath(context);
    }
}
