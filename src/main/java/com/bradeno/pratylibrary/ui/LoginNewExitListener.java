/*
 * Exit handler with the same effect as the cancel handler: it finishes LoginNewActivity, then
 * reports a failed login with a null result to TFPartyClient.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.TFPartyClient;

class LoginNewExitListener implements View.OnClickListener {
    final LoginNewActivity activity;

    LoginNewExitListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        TFPartyClient.getInstance().onActionResult(null, TFPartyClient.ActionType.login, false);
    }
}
