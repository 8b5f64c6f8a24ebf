/*
 * Confirms a deletion: closes the detail fragment's delete dialog and then requests removal of the
 * message.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

class PopupDismissClickListener implements android.view.View.OnClickListener {
	final SquareDetailFragment owner;

	PopupDismissClickListener(SquareDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens if the dialog was never created.
		if (owner.deleteDialog != null) {
			owner.deleteDialog.dismiss();
			// 请求删除内容
			owner.requestDeleteMessage();
		}
	}
}
