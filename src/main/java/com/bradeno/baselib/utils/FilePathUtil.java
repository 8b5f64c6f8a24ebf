package com.bradeno.baselib.utils;

import java.io.File;

/**
 * 上传用的临时图片目录，位于 PathUtil 的根目录下
 */
public class FilePathUtil {

    public static String getUploadThumbDir() {
        return PathUtil.getRootDir() + "uploadthumb" + File.separator;
    }

    public static String getTempImageDir() {
        return PathUtil.getImageDir();
    }
}
