/*
 * Signs request parameters for URLs containing driverTradeApi. addAuthParams adds a key pair and a
 * timestamp. signParams copies the map with empty values turned into "", takes an MD5 over the
 * values, then returns the copy with the secret swapped for the signature. Only the values and the
 * sorted order of their keys go into the hash, not the key names.
 */
package com.bradeno.baselib.utils;

import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SignUtils {
	
	private static final String ONLINE_AK = "YOUR_ONLINE_AK";
	private static final String ONLINE_SK = "YOUR_ONLINE_SK";
	private static final String OFFLINE_AK = "YOUR_OFFLINE_AK";
	private static final String OFFLINE_SK = "YOUR_OFFLINE_SK";
	
	// MD5 of the values, concatenated in descending key order
	public static String md5Sign(Map<String, String> params) {
		Object [] objArr = params.keySet().toArray(); 
		// Keys sort in natural String order by char value, so uppercase keys come before lowercase
		// ones.
		java.util.Arrays.sort(objArr);
		String result = "";
		try {
			StringBuffer buffer = new StringBuffer();  
			for (int cloop = objArr.length - 1; cloop >= 0; cloop--) {
				// A null value here would append the text "null".
				buffer.append(params.get(objArr[cloop]));
			}
			String data = buffer.toString();
			MessageDigest digest;
			digest = MessageDigest.getInstance("MD5");
			digest.update(data.getBytes("UTF-8"));
			result = "";
			// Digesting an empty array after update gives the 16-byte hash of data alone.
			byte[] rs = digest.digest("".getBytes("UTF-8"));
			for (int i = 0; i < rs.length; i++) {
				// OR-ing with 0xffffff00 makes toHexString always give eight digits, and
				// substring(6) keeps the last two: 0x05 gives "ffffff05", then "05".
				result += Integer.toHexString((0x000000ff & rs[i]) | 0xffffff00)
						.substring(6);
			}
			result = result.toUpperCase();
		} catch (Exception e) {
		}

		// Any exception leaves the result as "".
		return result;
	}
	
	public static Map signParams(Map<String, String> params) {
		final String signKey = "tf_sign";
		Map signMap = new HashMap();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String value = entry.getValue();
			if (TextUtils.isEmpty(value)) {
				value = "";
			}
			signMap.put(entry.getKey(), value);
		}
		String sign = md5Sign(signMap);
		// dog_sk is part of the hash but is removed from the returned map, which holds the other
		// values plus tf_sign.
		if (signMap.containsKey("dog_sk")) {
			signMap.remove("dog_sk");
		}
		// An incoming tf_sign entry is included in the hash and then replaced.
		signMap.put(signKey, sign);
		Log.e("doggy", "sign after " + signKey + " = " + sign);
		return signMap;
	}
	
	private static String computeSign(Map<String, String> params) {
		// Applies the same normalisation as signParams but returns only the signature, with no
		// map.
		Map signMap = new HashMap();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String value = entry.getValue();
			if (TextUtils.isEmpty(value)) {
				value = "";
			}
			signMap.put(entry.getKey(), value);
		}
		String sign = md5Sign(signMap);
		return sign;
	}

	public static Map<String, String> addAuthParams (String url, Map<String, String> params, boolean onlineFlag) {
		if (TextUtils.isEmpty(url) || params == null)  {
			return params;
		}
		if (!url.contains("driverTradeApi")) {
			// 只处理入口为driverTradeApi
			return params;
		}
		
		// These puts change the caller's map, which keeps dog_sk; only the map returned below
		// leaves it out.
		params.put("dog_sk", onlineFlag ? ONLINE_SK : OFFLINE_SK);
		params.put("dog_ak", onlineFlag ? ONLINE_AK : OFFLINE_AK);
		// Local time as 14 digits, from year through seconds.
		params.put("tf_timestamp", formatDate(new Date(), "yyyyMMddHHmmss"));
		params = signParams(params);
		return params;
	}

	private final static String formatDate(Date date, String fmtStandard) {
		DateFormat formatter = new SimpleDateFormat(fmtStandard);
		return formatter.format(date);
	}
}
