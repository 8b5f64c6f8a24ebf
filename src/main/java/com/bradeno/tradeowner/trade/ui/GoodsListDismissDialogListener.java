package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.view.View;

class GoodsListDismissDialogListener implements View.OnClickListener {
	final GoodsListActivity activity;
	final Dialog dialog;

	GoodsListDismissDialogListener(GoodsListActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
