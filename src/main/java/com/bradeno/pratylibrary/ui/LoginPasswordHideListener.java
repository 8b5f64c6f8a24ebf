/*
 * Click handler that hides the login password by calling LoginActivity.setPasswordVisible with
 * false.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

/**
 * 隐藏密码
 */
class LoginPasswordHideListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginPasswordHideListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.setPasswordVisible(activity, false);
    }
}
