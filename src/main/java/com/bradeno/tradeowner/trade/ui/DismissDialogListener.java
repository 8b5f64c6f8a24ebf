/*
 * Click handler that only dismisses the dialog it was constructed with.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final GoodsDetailsActivity activity;
	final Dialog dialog;
	
	DismissDialogListener(GoodsDetailsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}	
}
