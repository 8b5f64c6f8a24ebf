/*
 * Next-step click handler that starts client registration on LoginNewActivity, but only when
 * isClickAllowed() returns false.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class LoginNewNextListener implements View.OnClickListener {
    final LoginNewActivity activity;

    LoginNewNextListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.isClickAllowed()) {
            this.activity.startClientRegistration();
        }
    }
}
