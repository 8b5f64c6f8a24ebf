/*
 * Click handler that turns the login screen's tab state off by calling updateTabState(false);
 * LoginNewModeOnListener passes true.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class LoginNewModeOffListener implements View.OnClickListener {
    final LoginNewActivity activity;

    LoginNewModeOffListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.updateTabState(false);
    }
}
