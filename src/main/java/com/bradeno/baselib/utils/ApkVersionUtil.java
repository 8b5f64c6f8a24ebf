package com.bradeno.baselib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class ApkVersionUtil {

    /**
     * 版本名（versionName），取不到时为空串
     */
    public static String getApkVerion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("ApkVersionUtil", "getApkVerion: " + e.getMessage());
            return "";
        }
    }

    public static String getPackagesName(Context context) {
        return context.getPackageName();
    }
}
