/*
 * Enables the next button only while the code field holds exactly four characters that the
 * activity's captcha check accepts; any other input disables it.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradeno.pratylibrary.ResourceIds;

/**
 * 验证码输入监听
 */
class FindPwdCodeTextWatcher implements TextWatcher {

    final FindPwdCodeActivity activity;

    FindPwdCodeTextWatcher(FindPwdCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length test runs first, so callIsValidCaptcha is skipped for any other length; for
        // example, three typed digits disable the button without running the check.
        if (s.length() == 4 && FindPwdCodeActivity.callIsValidCaptcha(activity, s)) {
            activity.nextButton.setClickable(true);
            activity.nextButton.setBackgroundResource(ResourceIds.Drawable2.buttonEnabledBg);
            activity.nextButton.setOnClickListener(activity);
        } else {
            activity.nextButton.setClickable(false);
            activity.nextButton.setBackgroundResource(ResourceIds.Drawable2.buttonDisabledBg);
            // Removing the listener as well as making the button unclickable keeps taps on a
            // disabled button from reaching the activity's onClick.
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
