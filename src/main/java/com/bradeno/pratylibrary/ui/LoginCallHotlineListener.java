/*
 * Click handler that passes the login activity and a fixed hotline number to PartyPrefs.callPhone
 * on each tap.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyPrefs;

/**
 * 拨打客服热线
 */
class LoginCallHotlineListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginCallHotlineListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PartyPrefs.callPhone(activity, "4000000000");
    }
}
