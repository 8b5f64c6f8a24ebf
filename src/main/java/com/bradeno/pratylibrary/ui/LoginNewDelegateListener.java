/*
 * Click handler that opens LoginNewActivity's confirm dialog and passes the activity itself as the
 * dialog's context.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class LoginNewDelegateListener implements View.OnClickListener {
    final LoginNewActivity activity;

    LoginNewDelegateListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showConfirmDialog(this.activity);
    }
}
