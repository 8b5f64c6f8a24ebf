package org.synebex.http;

import android.os.Environment;

import java.io.File;

/**
 * 全局配置类
 */
public class PlugConfig {
    /**
     * These static fields are shared by the whole process. zenlaviaDir is built once at class load
     * and ends with a separator, so file names can be appended directly.
     */
    public static boolean debugEnabled = false;
    public static String rootDir = "";
    public static String cacheDir = "";
    /**公钥名称*/
    public static String publicKeyName = "publickey";
    /**plug 根目录*/
    public static String zenlaviaDir = Environment.getExternalStorageDirectory() + File.separator + "Zenlavia" + File.separator;
}
