/*
 * Turns messages posted by the controller into callback calls on the handler's thread: code 1
 * delivers a channel response, and code 2 re-reads the ICC channel before reporting a channel
 * reset.
 */
package com.android.recharge;

import android.os.Handler;
import android.os.Message;

class ChannelMessageHandler extends Handler {
	final RechargeBluetoothController controller;

	ChannelMessageHandler(RechargeBluetoothController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 1) {
			String channel = msg.getData().getString("channel");
			String response = msg.getData().getString("response");
			controller.sleepMillis(500);
			controller.callback.onResponse(channel, response);
		} else if (msg.what == 2) {
			// A null value makes sendChannelCommand read rather than send, and a read posts
			// nothing back here.
			controller.sendChannelCommand("ICC_CHANNEL", null);
			controller.sleepMillis(500);
			controller.callback.onChannelReset();
		}
	}
}
