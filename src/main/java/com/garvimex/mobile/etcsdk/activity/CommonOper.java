package com.garvimex.mobile.etcsdk.activity;

import com.soldavan.cardsdk.d_2;

// 按卡号查询圈存金额(storemoney/adjustmoney)，结果交给onCardResult
class CommonOper extends Thread {
	final BaseReadEtc activity;
	final String cardNo;
	final String cardFullNo;

	CommonOper(BaseReadEtc activity, String cardNo, String cardFullNo) {
		this.activity = activity;
		this.cardNo = cardNo;
		this.cardFullNo = cardFullNo;
	}

	@Override
	public void run() {
		final String content = d_2.a().c(cardFullNo);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.onCardResult(0, content);
			}
		});
	}
}
