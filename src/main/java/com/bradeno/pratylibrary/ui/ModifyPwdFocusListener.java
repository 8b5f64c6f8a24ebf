/*
 * Focus listener on the change-password screen that warns when the new password is too weak.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.pratylibrary.R;

class ModifyPwdFocusListener implements View.OnFocusChangeListener {
    final ModifyLoginPwdActivity activity;

    ModifyPwdFocusListener(ModifyLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // retryCount holds the strength level written by ModifyPwdStrengthWatcher, 0 for empty or
        // invalid text. A level below 2 with a non-blank new password shows the toast, whether
        // focus is gained or lost.
        if (this.activity.retryCount < 2 && !TextUtils.isEmpty(this.activity.newPasswordInput.getText().toString().trim())) {
            this.activity.showToast(this.activity.getString(R.string.password_too_weak));
        }
    }
}
