/*
 * Receives the party registration result during login. It reports that result to TFPartyClient as
 * a login action, with the same party id and success flag, and finishes the activity whether or
 * not the registration succeeded.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.TFPartyClient;

/**
 * 登录结果回调
 */
class LoginPartyCallback implements TFPartyClient.RegisterCallback {

    final LoginActivity activity;

    LoginPartyCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegisterResult(String partyId, boolean success) {
        if (success) {
            TFPartyClient.getInstance().onActionResult(partyId, TFPartyClient.ActionType.login, true);
        } else {
            TFPartyClient.getInstance().onActionResult(partyId, TFPartyClient.ActionType.login, false);
        }
        activity.finish();
    }
}
