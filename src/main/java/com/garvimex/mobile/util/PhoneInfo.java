/*
 * Wraps the telephony system service to read the line-1 phone number and to turn the subscriber
 * ID's leading digits into a carrier name.
 */
package com.garvimex.mobile.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneInfo {
	private TelephonyManager telephonyManager; // 电话系统服务
	private String subscriberId; // 手机卡的唯一标识号码

	public PhoneInfo(Context context) {
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * 手机号码
	 */
	public String getPhoneNumber() {
		String phoneNumber = telephonyManager.getLine1Number();
		// The number is cut to begin at its first '1', so a prefix such as +86 is removed; a null
		// number, or one with no '1', is returned unchanged.
		int index = phoneNumber == null ? -1 : phoneNumber.indexOf("1");
		if (index >= 0) {
			phoneNumber = phoneNumber.substring(index);
		}
		return phoneNumber;
	}

	/**
	 * 运营商名称
	 */
	public String getOperatorName() {
		// The ID is also kept in the field and printed to standard output.
		subscriberId = telephonyManager.getSubscriberId();
		System.out.println(subscriberId);
		String operatorName = null;
		if (subscriberId == null) {
			return operatorName;
		}
		// Prefixes 46000 and 46002 give 中国移动, 46001 gives 中国联通 and 46003 gives 中国电信; any other
		// prefix returns null.
		if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")) {
			operatorName = "中国移动";
		} else if (subscriberId.startsWith("46001")) {
			operatorName = "中国联通";
		} else if (subscriberId.startsWith("46003")) {
			operatorName = "中国电信";
		}
		return operatorName;
	}
}
