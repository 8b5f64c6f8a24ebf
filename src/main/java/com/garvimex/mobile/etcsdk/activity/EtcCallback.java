package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.callback2.TextListener;
import com.garvimex.mobile.util.ErrorLogger;

// 基础服务查询结果
class EtcCallback implements TextListener {
	final BaseReadEtc activity;

	EtcCallback(BaseReadEtc activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String backText) {
		ErrorLogger.log(backText);
	}

	@Override
	public void onFailure(String backText) {
		ErrorLogger.showMessage(activity, backText);
	}
}
