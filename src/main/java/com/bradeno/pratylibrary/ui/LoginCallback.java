/*
 * Login request callback. A success response is cast to LoginResponse and handed to the activity.
 * A failure hides the loading view, re-enables the action button and lets handleLoginError decide
 * what to show.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

/**
 * 登录接口回调
 */
class LoginCallback implements ErrorCallback {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        activity.handleLoginResponse((LoginResponse) response);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // Both cleanup steps run before handleLoginError, so the screen is usable again whatever
        // that method shows.
        activity.loadingView.hide();
        activity.actionButton.setClickable(true);
        activity.handleLoginError(errorCode, errorMsg);
    }
}
