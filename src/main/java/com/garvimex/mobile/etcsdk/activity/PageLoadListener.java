package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;
import android.content.Intent;

import com.garvimex.mobile.etcsdk.callback.ResultCallback;
import com.garvimex.mobile.etcsdk.entity.RechargeEtcReq;

// 充值页准备好后取订单并下单
class PageLoadListener implements ResultCallback {
	final RechargeEtcActivity activity;

	PageLoadListener(RechargeEtcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String postResponse) {
		activity.order = (RechargeEtcReq) activity.getIntent().getSerializableExtra("rechargeEtcReq");
		activity.submitOrder();
	}

	@Override
	public void onFailure(String errorException) {
		activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra("result", "fail"));
		activity.finish();
	}
}
