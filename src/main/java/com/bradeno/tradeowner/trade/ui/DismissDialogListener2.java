package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
	final GoodsListActivity activity;
	final Dialog dialog;

	DismissDialogListener2(GoodsListActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
