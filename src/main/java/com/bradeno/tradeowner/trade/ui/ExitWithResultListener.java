package com.bradeno.tradeowner.trade.ui;

import android.view.View;

/**
 * Title back: finishes with result code 1, like the back key.
 */
class ExitWithResultListener implements View.OnClickListener {
	final GoodsListActivity activity;

	ExitWithResultListener(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.setResult(1);
		this.activity.finish();
	}
}
