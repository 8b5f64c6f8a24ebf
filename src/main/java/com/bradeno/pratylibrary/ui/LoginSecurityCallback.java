/*
 * Login callback for the security login screen. Success is cast to LoginResponse and handled by
 * handleLoginResponse. Failure hides the loading view, then passes the code and message to
 * onLoginError. Unlike the login-screen callbacks, it re-enables no action button.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

/**
 * 登录回调
 */
class LoginSecurityCallback implements ErrorCallback {

    final LoginForSecurityActivity activity;

    LoginSecurityCallback(LoginForSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        activity.handleLoginResponse((LoginResponse) response);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.loadingView.hide();
        activity.onLoginError(errorCode, errorMsg);
    }
}
