/*
 * Click handler that calls startPartyClient only when the activity's isClickAllowed returns false;
 * otherwise the tap does nothing.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

/**
 * 操作按钮点击
 */
class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isClickAllowed()) {
            activity.startPartyClient();
        }
    }
}
