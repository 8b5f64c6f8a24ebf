/*
 * Callback for a request tied to one phone number. Success either stops with a role-mismatch
 * message or opens the security login for that number; failure toasts the error.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class LoginNextStepCallback implements ErrorCallback {
    final LoginNewActivity activity;
    final String phoneNumber;

    LoginNextStepCallback(LoginNewActivity activity, String phone) {
        this.activity = activity;
        this.phoneNumber = phone;
    }

    @Override
    public void onResponse(BaseResponse response) {
        String selectedRole = this.activity.jueseManager.getSelectedRoleId();
        // A non-empty selected role id in the role manager shows a message naming that role and
        // the app title, and the security screen is not opened.
        if (!TextUtils.isEmpty(selectedRole)) {
            this.activity.showMessageDialog(this.activity.getString(R.string.login_role_mismatch, AppConfig.getRoleName(selectedRole), AppConfig.appTitle));
            return;
        }
        this.activity.goToLoginForSecurity(this.phoneNumber);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.activity.showToast(errorMessage);
    }
}
