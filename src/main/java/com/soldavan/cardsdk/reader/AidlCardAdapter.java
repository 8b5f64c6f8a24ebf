package com.soldavan.cardsdk.reader;

import android.os.RemoteException;
import com.centerm.smartpos.aidl.rfcard.AidlRFCard;
import com.soldavan.cardsdk.CardProtocol;

/**
 * 智能POS非接读卡(AidlRFCard)
 */
public class AidlCardAdapter extends SimpleCardReader {
	private final AidlRFCard rfCard;
	private boolean opened;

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
	public String getInsertCardTip() {
		return "请把卡放在POS感应区";
	}

	@Override
	public String getNoCardTip() {
		return "未检测到卡片，请把卡放在POS感应区";
	}
}
