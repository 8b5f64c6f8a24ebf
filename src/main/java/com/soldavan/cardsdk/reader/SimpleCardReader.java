package com.soldavan.cardsdk.reader;

import com.soldavan.cardsdk.CallbackHandler;
import com.soldavan.cardsdk.MyException;

/**
 * 各读卡器共用部分: 超时、寻卡(复位即寻到)、不支持加解密
 */
abstract class SimpleCardReader implements CardReader {
	int timeout = 10 * 1000;

	/** 卡片复位: 0成功, 负数失败 */
	@Override
	public abstract int reset();

	@Override
	public int cancelSeekCard() {
		return 0;
	}

	@Override
	public int checkDevice() {
		return isConnected() ? 0 : -1;
	}

	@Override
	public void stop() {
	}

	@Override
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	@Override
	public int setAuthKey(String authKey) {
		return 0;
	}

	@Override
	public String encrypt(byte cmd, String s) throws MyException {
		throw new MyException("该读卡器不支持加密");
	}

	@Override
	public String decrypt(byte cmd, String s) throws MyException {
		throw new MyException("该读卡器不支持解密");
	}

	@Override
	public int seekCard(int timeout, CallbackHandler callback) {
		int ret = reset();
		if (ret == 0) {
			callback.onComplete();
		} else {
			callback.onStatus(0xB0, getInsertCardTip());
		}
		return ret;
	}
}
