package com.soldavan.cardsdk.reader;

import android.os.RemoteException;
import com.centerm.smartpos.aidl.rfcard.AidlRFCard;
import com.soldavan.cardsdk.CallbackHandler;
import com.soldavan.cardsdk.CardProtocol;
import com.soldavan.cardsdk.MyException;

/**
 * 智能POS非接读卡(AidlRFCard)
 */
public class AidlCardAdapter implements CardReader {
	private final AidlRFCard rfCard;
	private boolean opened;
	private int timeout = 10 * 1000;

	public AidlCardAdapter(AidlRFCard rfCard) {
		this.rfCard = rfCard;
	}

	@Override
	public int getTechType() {
		return 3;
	}

	@Override
	public int getState() {
		return opened ? 1 : 0;
	}

	@Override
	public void release() {
		try {
			rfCard.close();
		} catch (RemoteException e) {
		}
		opened = false;
	}

	/** 卡片复位: 0成功, 负数失败 */
	@Override
	public int reset() {
		try {
			opened = rfCard.open();
			return opened && rfCard.reset(0) != null ? 0 : -1;
		} catch (RemoteException e) {
			return -1;
		}
	}

	@Override
	public byte[] transceive(byte[] req) {
		try {
			byte[] resp = rfCard.send(req);
			return resp == null ? CardProtocol.CardResponse.TRANSCEIVE_ERROR : resp;
		} catch (RemoteException e) {
			return CardProtocol.CardResponse.TRANSCEIVE_ERROR;
		}
	}

	@Override
	public boolean isConnected() {
		try {
			return opened && rfCard.status();
		} catch (RemoteException e) {
			return false;
		}
	}

	@Override
	public String getDeviceId() {
		return "POS";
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
		return "请把卡放在POS感应区";
	}

	@Override
	public String getNoCardTip() {
		return "未检测到卡片，请把卡放在POS感应区";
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
