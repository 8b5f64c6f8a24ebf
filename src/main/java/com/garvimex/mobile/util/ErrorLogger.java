package com.garvimex.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;

/**
 * 日志与错误提示
 */
public class ErrorLogger {
	private static final String TAG = "garvimex";

	public static void log(String msg) {
		Log.i(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}

	public static void logError(String msg) {
		Log.e(TAG, msg);
	}

	public static void showError(Activity activity, String msg) {
		ToastUtil.getInstance().showCustom(activity, msg);
	}

	public static void showMessage(Context context, String msg) {
		ToastUtil.getInstance().showCustom(context, msg);
	}

	public static void showToast(Activity activity, String msg) {
		ToastUtil.getInstance().showCustom(activity, msg);
	}

	/**
	 * 金额保留两位小数
	 */
	public static String formatAmount(String amount) {
		return new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}
}
