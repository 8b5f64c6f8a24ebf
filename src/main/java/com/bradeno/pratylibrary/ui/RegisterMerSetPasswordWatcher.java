/*
 * Re-rates the password on every edit in RegisterMerSetActivity. It toggles the clear icon and
 * stores a level from AppUtil.checkPasswordLevel for input that passes AppUtil.isPasswd. It then
 * shows a matching label and colour in hintLabel, and calls refreshSubmitButton last so that call
 * sees the new strength.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.ResourceIds;

class RegisterMerSetPasswordWatcher implements TextWatcher {
	final RegisterMerSetActivity activity;

	RegisterMerSetPasswordWatcher(RegisterMerSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.passwordEdit.setClearIconVisible(s.length() > 0);
		// Resetting first means input that is empty or fails isPasswd always leaves
		// passwordStrength at 0.
		activity.passwordStrength = 0;
		if (s.length() > 0 && AppUtil.isPasswd(s)) {
			activity.passwordStrength = AppUtil.checkPasswordLevel(s.toString());
			// A level outside 0–3 stays in passwordStrength, but hintLabel keeps its previous text
			// and colour.
			switch (activity.passwordStrength) {
			case 0:
				activity.hintLabel.setText("-");
				// 0xff888888 is an opaque grey ARGB colour, the same one used for invalid input
				// below.
				activity.hintLabel.setTextColor(0xff888888);
				break;

			case 1:
				activity.hintLabel.setText("\u5F31");
				activity.hintLabel.setTextColor(activity.getResources().getColor(ResourceIds.Color2.passwordWeak));
				break;

			case 2:
				activity.hintLabel.setText("\u4E2D");
				activity.hintLabel.setTextColor(activity.getResources().getColor(ResourceIds.Color2.passwordMedium));
				break;

			case 3:
				activity.hintLabel.setText("\u5F3A");
				activity.hintLabel.setTextColor(activity.getResources().getColor(ResourceIds.Color2.passwordStrong));
				break;
			}
		} else {
			activity.passwordStrength = 0;
			activity.hintLabel.setText("-");
			activity.hintLabel.setTextColor(0xff888888);
		}
		activity.refreshSubmitButton();
	}
}
