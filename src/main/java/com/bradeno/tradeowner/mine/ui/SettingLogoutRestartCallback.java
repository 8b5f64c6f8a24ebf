/*
 * Handles the login result that follows a successful logout. Success brings MainActivity to the
 * top with FLAG_ACTIVITY_CLEAR_TOP and the "trade" type extra. Failure finishes all activities
 * through AppManager and ends the process with System.exit(0). It reaches the settings activity
 * through the SettingLogoutCallback that registered it.
 */
package com.bradeno.tradeowner.mine.ui;

import android.content.Intent;

import com.bradeno.baselib.utils.AppManager;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.tradeowner.common.ui.MainActivity;

class SettingLogoutRestartCallback implements TFPartyClient.LoginCallback {
    final SettingLogoutCallback parent;

    SettingLogoutRestartCallback(SettingLogoutCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onLoginResult(String partyId, boolean isSuc) {
        if (isSuc) {
            Intent intent = new Intent(parent.activity.getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("type", "trade");
            parent.activity.startActivity(intent);
        } else {
            AppManager.getAppManager().finishAllActivity();
            System.exit(0);
        }
    }
}
