/*
 * Reads the device identifier from the telephony system service, returning null when that service
 * is unavailable.
 */
package com.bradeno.networklib.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备工具类
 */
public class DeviceUtil {

	public static String getDeviceId(Context context) {
		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (phone != null) {
			return phone.getDeviceId();
		} else {
			return null;
		}
	}
}
