package com.bradeno.baselib.utils;

import com.bradeno.baselib.global.AppStorage;

import java.io.File;

/**
 * 图片等可清理文件的目录，都在 AppStorage 的临时目录下（退出时整体删除）
 */
public class PathUtil {

    public static String getRootDir() {
        return AppStorage.getTmpDir();
    }

    public static String getImageCachePath() {
        return getRootDir() + "imagecache" + File.separator;
    }

    public static String getImageDir() {
        return getRootDir() + "image" + File.separator;
    }
}
