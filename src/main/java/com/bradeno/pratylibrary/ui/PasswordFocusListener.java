/*
 * On any focus change of the new-password field, shows the too-weak toast when the last stored
 * strength is below 2 and the trimmed password is not empty.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.pratylibrary.ResourceIds;

/**
 * Password focus change listener
 */
class PasswordFocusListener implements View.OnFocusChangeListener {

    final FindPwdSetActivity activity;

    PasswordFocusListener(FindPwdSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is not checked, so the warning can fire when the field gains focus as well as
        // when it loses it. PasswordStrengthWatcher stores levels 0 to 3 here, so levels 0 and 1
        // warn and levels 2 and 3 pass.
        if (activity.pwdStrength < 2) {
            String pwd = activity.newPasswordInput.getText().toString().trim();
            if (!TextUtils.isEmpty(pwd)) {
                activity.showToast(activity.getString(ResourceIds.StringRes.pwdTooWeak));
            }
        }
    }
}
