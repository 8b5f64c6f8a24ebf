package com.garvimex.mobile.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 日志文件与渠道配置
 */
public class LogConfig {
	public static String logFileName = "garvimex";
	public static long maxLogSize = 1024 * 1024;

	/**
	 * 渠道号: manifest meta-data "CHANNEL"，没有时为""
	 */
	public static String getChannelNo(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
				return String.valueOf(info.metaData.get("CHANNEL"));
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "";
	}
}
