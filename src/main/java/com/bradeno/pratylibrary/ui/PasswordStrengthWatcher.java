/*
 * Rates the new password as it is typed and shows the level in the activity's tip view. Text that
 * is non-empty and accepted by AppUtil.isPasswd gets a level from checkPasswordLevel, which is
 * mapped to a label and a colour. Any other text resets the tip and stores level 0. The focus
 * listener later reads the stored pwdStrength, and each edit ends with a submit-button refresh.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.ResourceIds;

/**
 * Password strength text watcher
 */
class PasswordStrengthWatcher implements TextWatcher {

    final FindPwdSetActivity activity;

    PasswordStrengthWatcher(FindPwdSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.newPasswordInput.setClearIconVisible(s.length() > 0);
        if (s.length() > 0 && AppUtil.isPasswd(s)) {
            // Only levels 0 to 3 have a case. Any other value is stored, but the tip keeps its
            // previous text and colour.
            activity.pwdStrength = AppUtil.checkPasswordLevel(s.toString());
            switch (activity.pwdStrength) {
                case 0:
                    activity.tipView.setText("-");
                    activity.tipView.setTextColor(-7829368);
                    break;
                case 1:
                    activity.tipView.setText("弱");
                    activity.tipView.setTextColor(activity.getResources().getColor(ResourceIds.Color2.pwdWeak));
                    break;
                case 2:
                    activity.tipView.setText("中");
                    activity.tipView.setTextColor(activity.getResources().getColor(ResourceIds.Color2.pwdMedium));
                    break;
                case 3:
                    activity.tipView.setText("强");
                    activity.tipView.setTextColor(activity.getResources().getColor(ResourceIds.Color2.pwdStrong));
                    break;
            }
        } else {
            activity.tipView.setText("-");
            activity.tipView.setTextColor(-7829368);
            // Resetting to 0 means an empty or rejected password never keeps an earlier level; for
            // example, clearing a strong entry drops the stored value from 3 to 0.
            activity.pwdStrength = 0;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitButton();
    }
}
