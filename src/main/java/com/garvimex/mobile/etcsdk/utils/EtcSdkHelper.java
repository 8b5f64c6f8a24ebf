/*
 * Starts an activity in another package by naming its component directly, and passes identifying
 * values with it. These are the app key, user, phone, this app's package name, a Wi-Fi MAC device
 * identifier and a digest string of this app's signing certificates. getSignatureInfo gets the
 * package name, then the signatures through getSignatures. getMacAddress2 and getSignatureInfo
 * fall back to other values instead of throwing.
 */
package com.garvimex.mobile.etcsdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.tencent.mm.openapi.MD5;

/**
 * 入口帮助类
 * 
 */
public class EtcSdkHelper {

	public static EtcSdkHelper instance;
	public static EtcSdkHelper getInstance() {
		if (instance == null) {
			synchronized (EtcSdkHelper.class) {
				if (instance == null) {
					instance = new EtcSdkHelper();
				}
			}
		}
		return instance;
	}
	
	public void startEtcTransferHome(Context context, String appKey, String phone, String user) {
		
		Intent intent = new Intent();
		// The component is given explicitly, so startActivity throws ActivityNotFoundException if
		// that package or activity is not installed.
		ComponentName componetName = new ComponentName("com.android.garvimex.sdk.etc", "com.android.garvimex.sdk.etc.EtcTranferHomeActivity");

		String packageName = getPackageName(context);
		String unicode =getMacAddress2(context);
		String signInfo = getSignatureInfo(context);
		intent.putExtra("appKey", appKey);
		intent.putExtra("user", user);
		intent.putExtra("packageName", packageName);
		intent.putExtra("phone", phone);
		intent.putExtra("unicode", unicode);
		intent.putExtra("signInfo", signInfo);
		intent.putExtra("position", 0);
		intent.setComponent(componetName);
		context.startActivity(intent);
		Log.i("garvimex", "packageName:"+packageName+" signInfo:"+signInfo);
	}

	// 获取签名
	public String getSignatureInfo(Context context) {
		// Reads the signatures of this app's own package.
		Signature[] signs = getSignatures(context, getPackageName(context));
		String signInfo = "";
		// A null or empty signature array leaves signInfo as "".
		if (signs == null || signs.length == 0) {
		} else {
			for (Signature signature : signs) {
				byte[] sig = signature.toByteArray();

				// Appends each certificate's digest in array order with no separator, so two
				// certificates give two digests joined together.
				signInfo += MD5.getMessageDigest(sig);
			}
			Log.i("garvimex", signInfo);
		}
		return signInfo;
	}

	public Signature[] getSignatures(Context context, String packageName) {
		PackageInfo packageInfo = null;
		Signature[] signatures = null;

		PackageManager packageManager = context.getPackageManager();
		try {
			// A missing package is caught here and leaves packageInfo null, so the method returns
			// null.
			packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		if (packageInfo == null) {
			System.out.println("err");
		} else {
			signatures = packageInfo.signatures;
		}
		return signatures;
	}

	public String getPackageName(Context context) {
		return context.getPackageName();
	}

	public String getMacAddress2(Context context) {
		try {
			WifiManager cm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = cm.getConnectionInfo();
			String macAdd = wifiInfo.getMacAddress();
			// An empty MAC is replaced by the current time in milliseconds, so it changes on every
			// call. A null MAC is returned as it is.
			if ("".equals(macAdd)) {
				return System.currentTimeMillis() + "";
			} else {
				return macAdd;
			}
		} catch (Exception e) {
			return "1234567890";
		}

	}

	
	
}
