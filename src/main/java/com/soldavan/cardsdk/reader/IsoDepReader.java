package com.soldavan.cardsdk.reader;

import android.nfc.tech.IsoDep;
import java.io.IOException;
import com.soldavan.cardsdk.CardProtocol;

/**
 * NFC读卡(IsoDep)
 */
public class IsoDepReader extends SimpleCardReader {
	private final IsoDep isoDep;

	public IsoDepReader(IsoDep isoDep) {
		this.isoDep = isoDep;
	}

	@Override
	public int getTechType() {
		return 1;
	}

	@Override
	public int getState() {
		return isoDep.isConnected() ? 1 : 0;
	}

	@Override
	public void release() {
		try {
			isoDep.close();
		} catch (IOException e) {
		}
	}

	/** 卡片复位: 0成功, 负数失败 */
	@Override
	public int reset() {
		try {
			if (!isoDep.isConnected()) {
				isoDep.connect();
			}
			isoDep.setTimeout(timeout);
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}

	@Override
	public byte[] transceive(byte[] req) {
		try {
			return isoDep.transceive(req);
		} catch (IOException e) {
			return CardProtocol.CardResponse.TRANSCEIVE_ERROR;
		}
	}

	@Override
	public boolean isConnected() {
		return isoDep.isConnected();
	}

	@Override
	public String getDeviceId() {
		return "NFC";
	}

	@Override
	public String getInsertCardTip() {
		return "请把卡贴近手机nfc感应区";
	}

	@Override
	public String getNoCardTip() {
		return "未检测到卡片，请把卡贴近手机nfc感应区";
	}
}
