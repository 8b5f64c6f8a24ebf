/*
 * Click handler for the other login tab that calls updateTabState(true) on LoginNewActivity;
 * LoginNewModeOffListener passes false.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class LoginNewModeOnListener implements View.OnClickListener {
    final LoginNewActivity activity;

    LoginNewModeOnListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.updateTabState(true);
    }
}
