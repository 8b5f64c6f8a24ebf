/*
 * Receives OBUManager's device callbacks for MainActivity. It logs each one under the tag "test"
 * and shows a result text through showResult, which queues its view update with runOnUiThread.
 * Command replies also advance the activity's commandIndex and post a message to uiHandler whose
 * code depends on sendMode.
 */
package com.example.obuserviceyn20160731;

import android.util.Log;

import etc.obu.service.OBUListener;

/** 设备事件监听器 */
class ObuEventListener implements OBUListener {

    final MainActivity activity;

	ObuEventListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onTransferTimeout() {
		Log.i("test", "onTransferTimeout()");
		activity.showResult("返回结果：transfer连接超时");
	}

	@Override
	public void onReceiveObuCmd(String channel, String command) {
		Log.i("test", "onReceiveObuCmd() channel=" + channel
				+ ",command=" + command);
		activity.showResult("第" + activity.commandIndex + "条指令\n返回结果="
				+ command);
		// The number shown is the value before this increment. With sendMode 0 (encode_failed,
		// commandIndex 0), the first reply shows 0 and posts code 1; with sendMode 1
		// (decode_succeeded, commandIndex 1), it shows 1 and posts code 100.
		activity.commandIndex += 1;
		if (activity.sendMode == 0)
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(activity.commandIndex));
		else
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(100));
	}

	@Override
	public void onError(String code, String des) {

		Log.i("test", "onError()\n" + code + "," + des);
		activity.showResult("返回结果：" + code + "," + des);
	}

	@Override
	public void onDisconnect() {
		Log.i("test", "onDisconnect()");
		activity.showResult("返回结果：已断开连接");
	}

	@Override
	public void onConnectTimeout() {
		Log.i("test", "onConnectTimeout()");
		activity.showResult("返回结果：连接蓝牙设备超时");
	}

	@Override
	public void onConnectSuccess() {
		Log.i("test", "onConnectSuccess()");
		activity.showResult("返回结果：连接成功");
	}

}
