package com.android.recharge;

/**
 * 打开读卡服务的结果
 */
public interface RechargeCallback extends ChannelCallback {
	void onError(String message, String detail);

	void onConnectTimeout();
}
