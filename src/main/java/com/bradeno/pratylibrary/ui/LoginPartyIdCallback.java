/*
 * Keeps the LoginResponse of a completed login while a follow-up request runs. On success it asks
 * the role manager to resolve the role for that response's party id, and JueseListCallback reads
 * activity and loginResponse from this object.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class LoginPartyIdCallback implements ErrorCallback {
    final LoginNewActivity activity;
    final LoginResponse loginResponse;

    LoginPartyIdCallback(LoginNewActivity activity, LoginResponse loginResponse) {
        this.activity = activity;
        this.loginResponse = loginResponse;
    }

    @Override
    public void onResponse(BaseResponse response) {
        this.activity.jueseManager.resolveRole(this.loginResponse.getData().getPartyid(), new JueseListCallback(this));
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Failure resets the badge and button and shows a fixed failure toast; errorMessage is not
        // shown.
        this.activity.progressBadge.hide();
        this.activity.loginButton.setClickable(true);
        this.activity.showToast("登录失败");
    }
}
