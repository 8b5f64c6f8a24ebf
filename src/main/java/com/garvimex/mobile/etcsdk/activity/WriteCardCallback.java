package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.util.ErrorLogger;
import com.soldavan.cardsdk.g;

// 写卡结果
class WriteCardCallback implements g {
	final EtcTranferInfoActivity activity;

	WriteCardCallback(EtcTranferInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int code, String json) {
		activity.handleWriteResponse(json);
	}

	@Override
	public void b(int code, String json) {
		ErrorLogger.log(json);
	}

	@Override
	public void c(int code, String json) {
		activity.handleWriteResponse(json);
	}
}
