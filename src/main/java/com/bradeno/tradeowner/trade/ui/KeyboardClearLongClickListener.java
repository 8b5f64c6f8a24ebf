package com.bradeno.tradeowner.trade.ui;

import android.view.View;

/**
 * A long press on delete clears the whole input.
 */
class KeyboardClearLongClickListener implements View.OnLongClickListener {
	final KeyboardActivity activity;

	KeyboardClearLongClickListener(KeyboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.digits.clear();
		activity.contentText.setText("");
		return true;
	}
}
