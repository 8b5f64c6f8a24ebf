/*
 * Click handler that reveals the login password by calling LoginActivity.setPasswordVisible with
 * true.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

/**
 * 显示密码
 */
class LoginPasswordShowListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginPasswordShowListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.setPasswordVisible(activity, true);
    }
}
