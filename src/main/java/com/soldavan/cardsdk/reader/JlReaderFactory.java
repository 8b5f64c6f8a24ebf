package com.soldavan.cardsdk.reader;

import android.content.Context;

import com.android.recharge.BleRechargeClient;

/**
 * JL蓝牙OBU(地址以 37:01:00 开头)的读卡器: 经 BleRechargeClient 收发
 */
public class JlReaderFactory {
	/** 应用上下文, 用于建立 BleRechargeClient */
	public static Context context;

	public static CardReader create() {
		BleRechargeClient client = new BleRechargeClient(context);
		client.reopen();
		return new GvCardReader(client);
	}
}
