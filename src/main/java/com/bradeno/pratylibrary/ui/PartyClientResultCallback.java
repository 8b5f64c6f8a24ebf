/*
 * Registration callback that forwards the user id and success flag to TFPartyClient as a login
 * result, then closes LoginNewActivity in both cases.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.TFPartyClient;

class PartyClientResultCallback implements TFPartyClient.RegisterCallback {
    final LoginNewActivity activity;

    PartyClientResultCallback(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegisterResult(String userId, boolean success) {
        if (success) {
            TFPartyClient.getInstance().onActionResult(userId, TFPartyClient.ActionType.login, true);
        } else {
            TFPartyClient.getInstance().onActionResult(userId, TFPartyClient.ActionType.login, false);
        }
        this.activity.finish();
    }
}
