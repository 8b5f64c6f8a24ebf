/*
 * Wraps a caller's callback for showPartyView's logout-and-relogin. The caller hears the result
 * first, and a null callback is skipped.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.tradeowner.session.SessionHelper;

final class PartyCertForwardCallback implements TFPartyClient.LoginCallback {
    final TFPartyClient.LoginCallback callback;

    PartyCertForwardCallback(TFPartyClient.LoginCallback _callback) {
        callback = _callback;
    }

    @Override
    public void onLoginResult(String username, boolean ok) {
        if (callback != null) {
            callback.onLoginResult(username, ok);
        }
        // Only on success does it connect the session, after the caller's callback has returned.
        if (ok) SessionHelper.connectAndSubscribe();
    }
}
