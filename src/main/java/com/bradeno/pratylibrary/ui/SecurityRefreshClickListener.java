/*
 * Click handler that calls the static LoginForSecurityActivity.refreshCaptcha on each tap, passing
 * the activity as both arguments.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class SecurityRefreshClickListener implements View.OnClickListener {

    final LoginForSecurityActivity activity;

    SecurityRefreshClickListener(LoginForSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginForSecurityActivity.refreshCaptcha(activity, activity);
    }
}
