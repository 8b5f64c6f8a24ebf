package com.bradeno.tradeowner.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the characters left for the template name, e.g. "18/30".
 */
class ModuleNameTextWatcher implements TextWatcher {
	final ModuleNameActivity activity;

	ModuleNameTextWatcher(ModuleNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.remainingCount = ModuleNameActivity.MAX_LENGTH - activity.editText.getText().length();
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.countView.setText(activity.remainingCount + "/" + ModuleNameActivity.MAX_LENGTH);
	}
}
