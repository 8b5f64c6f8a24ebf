/*
 * Static helpers that turn a yuan amount into a whole-cent string, read a string value from a
 * JSONObject through JsonUtils, and fetch the Android device ID.
 */
package com.garvimex.mobile.util.json;

import android.app.Activity;
import android.provider.Settings;

import com.garvimex.mobile.util.JsonUtils;

import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * JSON取值、金额换算
 */
public class JsonUtil2 {

	/**
	 * 元转分
	 */
	public static String toCentString(double yuan) {
		// Parsing String.valueOf(yuan) keeps the printed decimal, so 1.005 becomes 100.500 cents
		// and rounds half-up to "101".
		return new BigDecimal(String.valueOf(yuan)).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
	}

	public static String getString(JSONObject obj, String key) {
		return JsonUtils.getString(obj, key);
	}

	public static String getDeviceId(Activity activity) {
		String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null ID becomes "", so callers always get a non-null string.
		return id == null ? "" : id;
	}
}
