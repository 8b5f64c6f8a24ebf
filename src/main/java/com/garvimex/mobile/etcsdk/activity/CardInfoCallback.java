package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.etcsdk.callback.ResultCallback;
import com.garvimex.mobile.etcsdk.entity.EtcCardParam;

// 开卡页准备好后取开卡资料并提交
class CardInfoCallback implements ResultCallback {
	final OpenETCCard activity;

	CardInfoCallback(OpenETCCard activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String postResponse) {
		activity.cardParam = (EtcCardParam) activity.getIntent().getSerializableExtra("etcCardParam");
		activity.submitCardParam();
	}

	@Override
	public void onFailure(String errorException) {
		activity.showError(errorException);
	}
}
