/*
 * Handles the settings clear action: it wipes the stored UserSession first, then asks TFPartyApi
 * to show the party view, whose login result goes to SettingClearCallback.
 */
package com.bradeno.tradeowner.mine.ui;

import android.view.View;

import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.user.session.UserSession;

class SettingClearCacheListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingClearCacheListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSession.clear(activity);
        // The callback keeps this listener so it can reach the activity when restarting or
        // exiting.
        TFPartyApi.showPartyView(activity.getApplicationContext(), new SettingClearCallback(this));
    }
}
