/*
 * Forgot-password handler that opens FindPwdActivity from the login screen, but only when the
 * activity's isClickAllowed returns false.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

/**
 * 忘记密码点击
 */
class OpenFindPwdClickListener implements View.OnClickListener {

    final LoginActivity activity;

    OpenFindPwdClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isClickAllowed()) {
            activity.startActivity(new Intent(activity, FindPwdActivity.class));
        }
    }
}
