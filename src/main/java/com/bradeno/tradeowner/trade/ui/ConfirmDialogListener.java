package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Confirm of the goods hall login dialog: closes it and goes to the party login.
 */
class ConfirmDialogListener implements View.OnClickListener {
	final GoodsListActivity activity;
	final Dialog dialog;

	ConfirmDialogListener(GoodsListActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.activity.exitWithAuth();
	}
}
