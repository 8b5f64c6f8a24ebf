package com.garvimex.mobile.etcsdk.activity;

import android.content.Intent;
import android.view.View;

import com.soldavan.cardsdk.AppContext;

// 读卡: 让卡SDK执行读卡动作(1001)
class ReadClickListener implements View.OnClickListener {
	final BaseReadEtc activity;

	ReadClickListener(BaseReadEtc activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = activity.getIntent();
		intent.putExtra("ACTION_ID", 1001);
		intent.putExtra("ACTION_PARAMS", "");
		AppContext.getInstance().handleIntent(intent);
	}
}
