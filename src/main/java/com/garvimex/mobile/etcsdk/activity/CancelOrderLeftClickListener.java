package com.garvimex.mobile.etcsdk.activity;

import android.view.View;

// 取消订单提示: 不取消
class CancelOrderLeftClickListener implements View.OnClickListener {
	final EtcOrderDetailsActivity activity;

	CancelOrderLeftClickListener(EtcOrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
