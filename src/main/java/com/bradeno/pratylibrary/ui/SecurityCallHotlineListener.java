/*
 * Click handler on the security login screen that passes the activity and a fixed hotline number
 * to PartyPrefs.callPhone.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyPrefs;

/**
 * 拨打客服热线
 */
class SecurityCallHotlineListener implements View.OnClickListener {

    final LoginForSecurityActivity activity;

    SecurityCallHotlineListener(LoginForSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PartyPrefs.callPhone(activity, "4000000000");
    }
}
