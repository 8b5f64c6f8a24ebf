package com.garvimex.mobile.etcsdk.activity;

import android.view.View;

// 确认: 关闭当前界面
class OkClickListener implements View.OnClickListener {
	final BaseReadEtc activity;

	OkClickListener(BaseReadEtc activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
