package com.lannovio.bluetooth.manage;

/**
 * 卡片插拔/寻卡结果: state 1有卡 0无卡
 */
public interface CardListener {
	void onResult(int state);

	/** 卡片状态变化 */
	default void onCardChanged(int status) {
		onResult(status);
	}
}
