/*
 * Sets the security screen's submit button background from the captcha field. It uses the enabled
 * background only when exactly four characters pass isCodeValid, and the disabled one otherwise.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradeno.pratylibrary.ResourceIds;

/**
 * 验证码输入监听
 */
class SecurityCodeTextWatcher implements TextWatcher {

    final LoginForSecurityActivity activity;

    SecurityCodeTextWatcher(LoginForSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 4 && LoginForSecurityActivity.isCodeValid(activity, s)) {
            // Only the background changes; clickability and the click listener stay as they are,
            // unlike in the find-password watchers.
            activity.submitButton.setBackgroundResource(ResourceIds.Drawable2.buttonEnabledBg);
        } else {
            activity.submitButton.setBackgroundResource(ResourceIds.Drawable2.buttonDisabledBg);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
