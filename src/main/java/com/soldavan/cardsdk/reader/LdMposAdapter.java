package com.soldavan.cardsdk.reader;

import com.soldavan.cardsdk.CardProtocol;

/**
 * 手持POS(M35)读卡: 该设备的开发包不在本应用中，读卡器始终未连接
 */
public class LdMposAdapter extends SimpleCardReader {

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
	public String getInsertCardTip() {
		return "请把卡插入POS";
	}

	@Override
	public String getNoCardTip() {
		return "未检测到卡片，请把卡插入POS";
	}
}
