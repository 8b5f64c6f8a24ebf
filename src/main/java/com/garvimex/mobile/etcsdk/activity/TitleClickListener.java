package com.garvimex.mobile.etcsdk.activity;

import android.view.View;

// 点击标题关闭
class TitleClickListener implements View.OnClickListener {
	final EtcTranferInfoActivity activity;

	TitleClickListener(EtcTranferInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
