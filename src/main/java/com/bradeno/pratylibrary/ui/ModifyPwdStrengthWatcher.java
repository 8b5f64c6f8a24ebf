/*
 * Text watcher for the new-password field that updates a strength label and color on each edit. It
 * stores the level in the activity's retryCount, which ModifyPwdFocusListener reads to decide on
 * its weak-password warning. afterTextChanged then refreshes the submit button.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.R;

class ModifyPwdStrengthWatcher implements TextWatcher {
    final ModifyLoginPwdActivity activity;

    ModifyPwdStrengthWatcher(ModifyLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.updateSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.newPasswordInput.setClearIconVisible(s.length() > 0);
        // Empty text, or text that AppUtil.isPasswd rejects, resets the label to "-" with the
        // neutral color and the level to 0, and skips the strength check.
        if (s.length() <= 0 || !AppUtil.isPasswd(s)) {
            this.activity.hintText.setText("-");
            this.activity.hintText.setTextColor(-7829368);
            this.activity.retryCount = 0;
            return;
        }
        // Password strength level: 0 none, 1 weak, 2 medium, 3 strong
        this.activity.retryCount = AppUtil.checkPasswordLevel(s.toString());
        // For example, level 2 shows 中 in the medium color. A level outside 0 to 3 leaves the
        // label and color unchanged, while retryCount still holds that level.
        switch (this.activity.retryCount) {
            case 0:
                this.activity.hintText.setText("-");
                this.activity.hintText.setTextColor(-7829368);
                return;
            case 1:
                this.activity.hintText.setText("弱");
                this.activity.hintText.setTextColor(this.activity.getResources().getColor(R.color.password_level_weak));
                return;
            case 2:
                this.activity.hintText.setText("中");
                this.activity.hintText.setTextColor(this.activity.getResources().getColor(R.color.password_level_medium));
                return;
            case 3:
                this.activity.hintText.setText("强");
                this.activity.hintText.setTextColor(this.activity.getResources().getColor(R.color.password_level_strong));
                return;
            default:
                return;
        }
    }
}
