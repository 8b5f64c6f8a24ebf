/*
 * Close click on the login screen: it finishes the activity, then reports a failed login action
 * with a null party id to TFPartyClient.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.TFPartyClient;

/**
 * 关闭按钮点击
 */
class LoginCloseClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginCloseClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        TFPartyClient.getInstance().onActionResult(null, TFPartyClient.ActionType.login, false);
    }
}
