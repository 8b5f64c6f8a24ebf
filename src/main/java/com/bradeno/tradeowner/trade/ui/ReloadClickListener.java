package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final GoodsListActivity activity;

	ReloadClickListener(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.resetAndRefresh();
	}
}
