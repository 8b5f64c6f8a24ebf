package com.garvimex.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.json.JSONObject;

/**
 * JSON取值等工具
 */
public class JsonUtils {
	public static JsonUtils instance = new JsonUtils();

	/**
	 * 取字符串，对象为空或没有该字段时返回""
	 */
	public static String getString(JSONObject obj, String key) {
		if (obj == null || obj.isNull(key)) {
			return "";
		}
		return obj.optString(key);
	}

	public static class JsonUtil2 {

		public static String getString(JSONObject obj, String key) {
			return JsonUtils.getString(obj, key);
		}

		/**
		 * 本机Wi-Fi MAC地址
		 */
		public static String getMac(Context context) {
			try {
				WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifi.getConnectionInfo();
				return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
			} catch (Exception e) {
				return "";
			}
		}

		/**
		 * 拨打客服电话
		 */
		public static void showHelp(Context context, String phone) {
			String number = phone == null ? com.soldavan.cardsdk.constant.ServiceConfig.SUPPORT_PHONE : phone;
			context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
		}
	}
}
