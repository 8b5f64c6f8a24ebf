/*
 * Click handler that passes a fixed hotline number to PartyPrefs.callPhone, with the login
 * activity as context.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyPrefs;

class LoginNewHotlineListener implements View.OnClickListener {
    final LoginNewActivity activity;

    LoginNewHotlineListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PartyPrefs.callPhone(this.activity, "4000000000");
    }
}
