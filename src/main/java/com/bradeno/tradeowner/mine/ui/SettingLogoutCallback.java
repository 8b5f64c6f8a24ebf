/*
 * Acts on the result of the TFPartyClient flow started from settings. On success it clears the
 * stored UserSession and registers SettingLogoutRestartCallback as the client's login callback, so
 * the next login result decides whether the app restarts or exits. On failure nothing changes.
 */
package com.bradeno.tradeowner.mine.ui;

import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.tradeowner.user.session.UserSession;

class SettingLogoutCallback implements TFPartyClient.FindPwdCallback {
    final SettingActivity activity;

    SettingLogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFindPwdResult(boolean isSuc) {
        if (isSuc) {
            UserSession.clear(activity);
            TFPartyClient.getInstance().setLoginCallback(new SettingLogoutRestartCallback(this));
        }
    }
}
