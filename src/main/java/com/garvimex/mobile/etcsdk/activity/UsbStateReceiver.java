package com.garvimex.mobile.etcsdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvimex.mobile.util.MessageUtil;

// USB设备插拔、授权
class UsbStateReceiver extends BroadcastReceiver {
	final ReadEtcUSB activity;

	UsbStateReceiver(ReadEtcUSB activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		MessageUtil.log(intent.getAction());
	}
}
