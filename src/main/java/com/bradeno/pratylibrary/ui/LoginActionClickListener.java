/*
 * Click handler that forwards any tap to LoginActivity.handleAction, passing the activity as both
 * arguments.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

/**
 * 操作按钮点击
 */
class LoginActionClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginActionClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.handleAction(activity, activity);
    }
}
