package com.android.recharge;

/**
 * 读卡服务通道事件
 */
public interface ChannelCallback {
	void onResponse(String channel, String response);

	void onChannelReset();

	void onConnected();

	void onDisconnected();
}
