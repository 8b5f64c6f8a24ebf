package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.application.BaseApplication;

// 断开蓝牙读卡器(CardService)
class DisconnectCardThread extends Thread {
	final ReadETCBlueTooth activity;

	DisconnectCardThread(ReadETCBlueTooth activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BaseApplication.cardService = null;
	}
}
