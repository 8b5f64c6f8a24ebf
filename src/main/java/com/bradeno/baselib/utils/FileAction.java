package com.bradeno.baselib.utils;

import java.io.File;

/**
 * 文件与目录操作
 */
public class FileAction {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static boolean renameFile(String oldPath, String newPath) {
        return new File(oldPath).renameTo(new File(newPath));
    }

    /**
     * 删除目录下的所有内容；deleteSelf 为 true 时连目录本身一起删除
     */
    public static boolean deleteDir(String path, boolean deleteSelf) {
        if (path == null) {
            return false;
        }
        return deleteDir(new File(path), deleteSelf);
    }

    private static boolean deleteDir(File dir, boolean deleteSelf) {
        if (!dir.exists()) {
            return false;
        }
        boolean result = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    result &= deleteDir(child, true);
                } else {
                    result &= child.delete();
                }
            }
        }
        if (deleteSelf) {
            result &= dir.delete();
        }
        return result;
    }
}
