package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.application.BaseApplication;

// 断开OBU(ObuService)
class disconnectResource2 extends Thread {
	final ReadETCBlueTooth activity;

	disconnectResource2(ReadETCBlueTooth activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BaseApplication.obuService.disconnect();
	}
}
