package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.util.ErrorLogger;
import com.soldavan.cardsdk.d_2;

// 读卡后查询该卡的待写卡金额
class CardReadThread extends Thread {
	final EtcTranferInfoActivity activity;

	CardReadThread(EtcTranferInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ErrorLogger.log(d_2.a().c(activity.cardFullNo));
	}
}
