package com.lannovio.bluetooth.manage;

/**
 * 卡片插拔: status 1有卡 0无卡
 */
public interface CardListener {
	void onCardChanged(int status);
}
