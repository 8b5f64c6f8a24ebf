/*
 * Chooses the next screen after the delayed login check. On success, or when a token is still
 * stored, it opens MainActivity. Otherwise it restarts login, and LogoutCheckCallback handles that
 * second result.
 */
package com.bradeno.tradeowner.common.api;

import android.text.TextUtils;

import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class LoginCheckCallback implements TFPartyClient.LoginCallback {
    final DelayedLoginCheckRunnable owner;

    LoginCheckCallback(DelayedLoginCheckRunnable _owner) {
        owner = _owner;
    }

    @Override
    public void onLoginResult(String username, boolean ok) {
        if (ok) {
            TFPartyApi.openMainAfterClear(owner.activity);
        } else if (!TextUtils.isEmpty(PartyPrefs.getToken())) {
            TFPartyApi.openMainAfterClear(owner.activity);
        } else {
            TFPartyApi.showPartyView(owner.activity, new LogoutCheckCallback(this));
        }
    }
}
