package com.garvimex.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络类型与运营商
 */
public class NetworkUtils {
	private static NetworkUtils instance = new NetworkUtils();

	public static NetworkUtils getInstance() {
		return instance;
	}

	/**
	 * 0 无网络, 1 WIFI, 2 移动网络
	 */
	public int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	/**
	 * 运营商代码(MCC+MNC)，未知时为""
	 */
	public String getOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null || tm.getSimOperator() == null ? "" : tm.getSimOperator();
	}
}
