package com.bradeno.baselib.utils;

/**
 * Same image directory as PathUtil.getImageDir, under the name one caller uses.
 */
public class StorageUtil {

    public static String getImageDir() {
        return PathUtil.getImageDir();
    }
}
