package com.lannovio.bluetooth.manage;

/**
 * 闪灯停止
 */
public interface FlashListener {
	void onFlashStopped();
}
