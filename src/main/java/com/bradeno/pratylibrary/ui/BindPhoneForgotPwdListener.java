/*
 * Click handler on the phone-binding screen that opens FindPwdActivity on top of
 * BindPhoneNumActivity, which stays in the back stack.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

class BindPhoneForgotPwdListener implements View.OnClickListener {
    final BindPhoneNumActivity activity;

    BindPhoneForgotPwdListener(BindPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity serves as both the Intent's context and the launcher.
        Intent intent = new Intent(this.activity, FindPwdActivity.class);
        this.activity.startActivity(intent);
    }
}
