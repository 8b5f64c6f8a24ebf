/*
 * Login request callback: on success it casts the response to LoginResponse for onLoginSuccess, so
 * any other response type throws ClassCastException.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class LoginNewResponseCallback implements ErrorCallback {
    final LoginNewActivity activity;

    LoginNewResponseCallback(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        this.activity.onLoginSuccess((LoginResponse) response);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Resets the badge and button before handleLoginFailure decides what to show for the error
        // code.
        this.activity.progressBadge.hide();
        this.activity.loginButton.setClickable(true);
        this.activity.handleLoginFailure(errorCode, errorMessage);
    }
}
