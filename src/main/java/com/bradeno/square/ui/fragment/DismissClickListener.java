/*
 * Closes the detail fragment's delete dialog without requesting deletion; deleteDialog must
 * already exist, because it is not null-checked here.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {
	final SquareDetailFragment owner;

	DismissClickListener(SquareDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.deleteDialog.dismiss();
	}
}
