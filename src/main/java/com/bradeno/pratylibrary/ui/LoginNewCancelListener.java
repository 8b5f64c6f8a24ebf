/*
 * Cancel handler that closes the login screen and then reports a failed login with a null result
 * to the TFPartyClient singleton, so the caller learns the login ended.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.TFPartyClient;

class LoginNewCancelListener implements View.OnClickListener {
    final LoginNewActivity activity;

    LoginNewCancelListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        TFPartyClient.getInstance().onActionResult(null, TFPartyClient.ActionType.login, false);
    }
}
