package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garvimex.mobile.widget.DialogBuilder;

// 取消订单提示: 确认取消, 返回结果
class CancelOrderRightClickListener implements View.OnClickListener {
	final EtcOrderDetailsActivity activity;
	final DialogBuilder dialog;

	CancelOrderRightClickListener(EtcOrderDetailsActivity activity, DialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra("result", "cancel"));
		activity.finish();
	}
}
