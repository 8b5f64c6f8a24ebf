/*
 * Login callback that, like LoginCallback, passes a success response to the activity as a
 * LoginResponse. On failure it hides the loading view, re-enables the action button and only
 * toasts the error text, with no further handling.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

/**
 * 登录回调,失败时直接提示
 */
class LoginErrorCallback implements ErrorCallback {

    final LoginActivity activity;

    LoginErrorCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        activity.handleLoginResponse((LoginResponse) response);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.loadingView.hide();
        activity.actionButton.setClickable(true);
        activity.showToast(errorMsg);
    }
}
