/*
 * Login button handler. When isClickAllowed returns false, it calls onLoginClick if smsMode is
 * true and onSmsLoginClick if it is false; otherwise the tap is ignored.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

/**
 * 登录按钮点击回调
 */
class LoginSubmitClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isClickAllowed()) {
            if (activity.smsMode) {
                activity.onLoginClick();
            } else {
                activity.onSmsLoginClick();
            }
        }
    }
}
