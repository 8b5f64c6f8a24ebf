/*
 * Rates the password on every edit in RegisterPWActivity, as the merchant watcher does but with no
 * submit refresh. It toggles the clear icon, computes a level for input that passes
 * AppUtil.isPasswd, and sets the titleLabel text and colour plus the submit button background.
 * Levels 0 and 1 and invalid input get passwordLevelLow; levels 2 and 3 get passwordLevelHigh.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.ResourceIds;

class RegisterPWPasswordWatcher implements TextWatcher {
	final RegisterPWActivity activity;

	RegisterPWPasswordWatcher(RegisterPWActivity activity) {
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
		activity.passwordStrength = 0;
		// Example: an empty field skips checkPasswordLevel and takes the else branch, showing "-"
		// with the low background.
		if (s.length() > 0 && AppUtil.isPasswd(s)) {
			activity.passwordStrength = AppUtil.checkPasswordLevel(s.toString());
			// A level outside 0–3 is kept in passwordStrength while the label and the button keep
			// their previous look.
			switch (activity.passwordStrength) {
			case 0:
				activity.titleLabel.setText("-");
				activity.titleLabel.setTextColor(0xff888888);
				activity.submitButton.setBackgroundResource(ResourceIds.Drawable2.passwordLevelLow);
				break;

			case 1:
				activity.titleLabel.setText("\u5F31");
				activity.titleLabel.setTextColor(activity.getResources().getColor(ResourceIds.Color2.passwordWeak));
				activity.submitButton.setBackgroundResource(ResourceIds.Drawable2.passwordLevelLow);
				break;

			case 2:
				activity.titleLabel.setText("\u4E2D");
				activity.titleLabel.setTextColor(activity.getResources().getColor(ResourceIds.Color2.passwordMedium));
				activity.submitButton.setBackgroundResource(ResourceIds.Drawable2.passwordLevelHigh);
				break;

			case 3:
				activity.titleLabel.setText("\u5F3A");
				activity.titleLabel.setTextColor(activity.getResources().getColor(ResourceIds.Color2.passwordStrong));
				activity.submitButton.setBackgroundResource(ResourceIds.Drawable2.passwordLevelHigh);
				break;
			}
		} else {
			activity.passwordStrength = 0;
			activity.titleLabel.setText("-");
			activity.titleLabel.setTextColor(0xff888888);
			// Invalid input uses the same low background as levels 0 and 1.
			activity.submitButton.setBackgroundResource(ResourceIds.Drawable2.passwordLevelLow);
		}
	}
}
