package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.application.BaseApplication;

// 断开移动信联宝(BleRechargeClient)
class disconnectResource extends Thread {
	final ReadETCBlueTooth activity;

	disconnectResource(ReadETCBlueTooth activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BaseApplication.rechargeHelper.disconnectService();
	}
}
