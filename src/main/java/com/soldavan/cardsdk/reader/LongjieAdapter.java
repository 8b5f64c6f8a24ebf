package com.soldavan.cardsdk.reader;

import com.acs.smartcard.Reader;
import com.soldavan.cardsdk.CardProtocol;

/**
 * USB读卡器
 */
public class LongjieAdapter extends SimpleCardReader {
	private final Reader reader;
	private static final int SLOT = 0;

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
	public String getInsertCardTip() {
		return "请把卡插入卡槽";
	}

	@Override
	public String getNoCardTip() {
		return "未检测到卡片，请把卡插入卡槽";
	}
}
