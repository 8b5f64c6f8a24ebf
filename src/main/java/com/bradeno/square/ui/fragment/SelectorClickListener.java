/*
 * Click handler that shows the fragment's confirmDialog, which must already exist when the click
 * arrives.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

class SelectorClickListener implements View.OnClickListener {

	final SquareMessageSendFragment fragment;

	SelectorClickListener(SquareMessageSendFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.confirmDialog.show();
	}
}
