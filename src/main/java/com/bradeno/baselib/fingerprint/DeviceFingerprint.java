/*
 * Configures a device-fingerprint SDK with the URL in BaseUrlConfig.HTTP_FRM and saves the
 * fingerprint it returns under "SAFE_CLIENT_DFP". init must run before collectFingerprint, which
 * uses the context init stores. It must also run after BaseUrlConfig.initConfig, which sets that
 * URL.
 */
package com.bradeno.baselib.fingerprint;

import android.content.Context;

import cn.com.bsfit.android.configuration.BSPolicy;
import cn.com.bsfit.android.controller.FingerPrintData;
import cn.com.bsfit.android.fingerprint.FRMS;

import com.bradeno.baselib.global.BaseUrlConfig;
import com.bradeno.baselib.global.SaveDataGlobal;

public class DeviceFingerprint
{

	private static Context appContext;

	public static void init(Context context)
	{
		appContext = context;
		FRMS.getInstance().isDebug(false);
		BSPolicy bsPolicy = new BSPolicy();
		bsPolicy.setUrl(BaseUrlConfig.HTTP_FRM);
		FRMS.getInstance().setPolicy(bsPolicy);
		FRMS.getInstance().init(context);
		FRMS.getInstance().closeUpdate();
	}

	/**
	 * 同步获取设备指纹并保存，获取失败时保存空串
	 */
	public static void collectFingerprint()
	{
		FingerPrintData fingerPrintData = FRMS.getInstance().getSyncFingerPrint(appContext);
		// A null result is stored as an empty string, so the key is written on every call.
		SaveDataGlobal.putString("SAFE_CLIENT_DFP",fingerPrintData == null ? "" : fingerPrintData.getFingerPrint());
	}
}
