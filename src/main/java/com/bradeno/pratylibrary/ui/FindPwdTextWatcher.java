/*
 * Watches the account field on the find-password screen. It shows the clear icon whenever text is
 * present and turns the next button on or off according to the activity's username validation.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradeno.pratylibrary.ResourceIds;

/**
 * 账号输入监听
 */
class FindPwdTextWatcher implements TextWatcher {

    final FindPwdActivity activity;

    FindPwdTextWatcher(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.accountEditText.setClearIconVisible(s.length() > 0);
        // callValidateUsername runs with false on every keystroke, and the button state follows
        // its return value alone.
        if (FindPwdActivity.callValidateUsername(activity, false)) {
            activity.nextButton.setClickable(true);
            activity.nextButton.setBackgroundResource(ResourceIds.Drawable2.buttonEnabledBg);
            activity.nextButton.setOnClickListener(activity);
        } else {
            activity.nextButton.setClickable(false);
            activity.nextButton.setBackgroundResource(ResourceIds.Drawable2.buttonDisabledBg);
            // With no listener attached, taps on the disabled button reach nothing in the
            // activity.
            activity.nextButton.setOnClickListener(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
