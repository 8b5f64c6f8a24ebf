/*
 * Submit handler for the phone change screen: with no password set, it marks the password as
 * checked and submits a new password; otherwise it submits the phone change.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class ChangePhoneNumClickListener implements View.OnClickListener {
    final ChangePhoneNumActivity activity;
    ChangePhoneNumClickListener(ChangePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isPasswordSet) {
            activity.isPasswordChecked = true;
            activity.submitNewPassword();
        } else {
            activity.submitChange();
        }
    }
}
