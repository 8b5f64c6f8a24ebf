/*
 * Result handler for refreshPartyToken's relogin. It connects the session on success and drops
 * failures.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.tradeowner.session.SessionHelper;

final class PartyCertRefreshCallback implements TFPartyClient.LoginCallback {
    @Override
    public void onLoginResult(String username, boolean ok) {
        if (ok) SessionHelper.connectAndSubscribe();
    }
}
