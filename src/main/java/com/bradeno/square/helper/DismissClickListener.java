/*
 * Click listener that dismisses the dialog it was created with, whatever view was clicked.
 */
package com.bradeno.square.helper;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final Dialog	dialog;

	DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
