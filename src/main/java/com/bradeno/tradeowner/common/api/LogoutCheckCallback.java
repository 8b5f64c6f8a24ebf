/*
 * Handles the result of the relogin started by LoginCheckCallback. It reaches the original
 * activity through owner.owner.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.baselib.utils.AppManager;
import com.bradeno.pratylibrary.TFPartyClient;

class LogoutCheckCallback implements TFPartyClient.LoginCallback {
    final LoginCheckCallback owner;

    LogoutCheckCallback(LoginCheckCallback _owner) {
        owner = _owner;
    }

    @Override
    public void onLoginResult(String username, boolean ok) {
        if (ok) {
            TFPartyApi.openMainAfterClear(owner.owner.activity);
        } else {
            // On failure every activity tracked by AppManager is finished, and then the original
            // activity too.
            AppManager.getAppManager().finishAllActivity();
            owner.owner.activity.finish();
        }
    }
}
