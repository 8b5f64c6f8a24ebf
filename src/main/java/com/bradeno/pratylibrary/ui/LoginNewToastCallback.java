/*
 * Shares the success path of LoginNewResponseCallback, a cast to LoginResponse for onLoginSuccess.
 * Failure only resets the progress badge and login button and toasts the error message; the error
 * code is dropped.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class LoginNewToastCallback implements ErrorCallback {
    final LoginNewActivity activity;

    LoginNewToastCallback(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        this.activity.onLoginSuccess((LoginResponse) response);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.activity.progressBadge.hide();
        this.activity.loginButton.setClickable(true);
        this.activity.showToast(errorMessage);
    }
}
