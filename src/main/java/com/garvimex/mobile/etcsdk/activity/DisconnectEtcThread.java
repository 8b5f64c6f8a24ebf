package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.application.BaseApplication;

// 断开OBU(ObuService)
class DisconnectEtcThread extends Thread {
	final ReadETCBlueTooth activity;

	DisconnectEtcThread(ReadETCBlueTooth activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BaseApplication.obuService.disconnect();
	}
}
