package com.lannovio.bluetooth.manage;

/**
 * 防拆状态变化
 */
public interface TamperListener {
	void onTamperChanged(int state);
}
