/*
 * Moves keyboard focus to BindPhoneNumActivity's phoneInput field whenever the view this listener
 * is attached to is clicked.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class BindPhoneNumFocusClickListener implements View.OnClickListener {
	final BindPhoneNumActivity activity;

	BindPhoneNumFocusClickListener(BindPhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.phoneInput.requestFocus();
	}
}
