package com.example.obuserviceyn20160731;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 蓝牙广播: 只记日志
 */
class BluetoothReceiver extends BroadcastReceiver {

	final MainActivity activity;

	BluetoothReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(activity.logTag, "蓝牙广播: " + intent.getAction());
	}
}
