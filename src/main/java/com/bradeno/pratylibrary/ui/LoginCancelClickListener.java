/*
 * Cancel click on the login screen: it reports a failed login action with a null party id to
 * TFPartyClient, then closes the activity.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.TFPartyClient;

/**
 * 取消按钮点击
 */
class LoginCancelClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginCancelClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TFPartyClient.getInstance().onActionResult(null, TFPartyClient.ActionType.login, false);
        activity.finish();
    }
}
