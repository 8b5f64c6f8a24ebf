package com.soldavan.cardsdk.reader;

import com.acs.smartcard.Reader;
import com.soldavan.cardsdk.CallbackHandler;
import com.soldavan.cardsdk.CardProtocol;
import com.soldavan.cardsdk.MyException;

/**
 * USB读卡器
 */
public class LongjieAdapter implements CardReader {
	private final Reader reader;
	private static final int SLOT = 0;
	private int timeout = 10 * 1000;

	public LongjieAdapter(Reader reader) {
		this.reader = reader;
	}

	@Override
	public int getTechType() {
		return 32;
	}

	@Override
	public int getState() {
		return reader.isOpened() ? 1 : 0;
	}

	@Override
	public void release() {
		reader.close();
	}

	/** 卡片复位: 0成功, 负数失败 */
	@Override
	public int reset() {
		try {
			return reader.power(SLOT, Reader.CARD_WARM_RESET) != null ? 0 : -1;
		} catch (Exception e) {
			return -1;
		}
	}

	@Override
	public byte[] transceive(byte[] req) {
		try {
			byte[] buf = new byte[300];
			int n = reader.transmit(SLOT, req, req.length, buf, buf.length);
			byte[] resp = new byte[n];
			System.arraycopy(buf, 0, resp, 0, n);
			return resp;
		} catch (Exception e) {
			return CardProtocol.CardResponse.TRANSCEIVE_ERROR;
		}
	}

	@Override
	public boolean isConnected() {
		return reader.isOpened();
	}

	@Override
	public String getDeviceId() {
		return "USB";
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
		return "请把卡插入卡槽";
	}

	@Override
	public String getNoCardTip() {
		return "未检测到卡片，请把卡插入卡槽";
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
