package com.soldavan.cardsdk.reader;

import com.soldavan.cardsdk.CallbackHandler;
import com.soldavan.cardsdk.CardProtocol;
import com.soldavan.cardsdk.MyException;

/**
 * 手持POS(M35)读卡: 该设备的开发包不在本应用中，读卡器始终未连接
 */
public class LdMposAdapter implements CardReader {
	private int timeout = 10 * 1000;

	@Override
	public int getTechType() {
		return 4;
	}

	@Override
	public int getState() {
		return 0;
	}

	@Override
	public void release() {
	}

	@Override
	public int reset() {
		return -1;
	}

	@Override
	public byte[] transceive(byte[] req) {
		return CardProtocol.CardResponse.TRANSCEIVE_ERROR;
	}

	@Override
	public boolean isConnected() {
		return false;
	}

	@Override
	public String getDeviceId() {
		return "M35";
	}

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
	public String getInsertCardTip() {
		return "请把卡插入POS";
	}

	@Override
	public String getNoCardTip() {
		return "未检测到卡片，请把卡插入POS";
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
