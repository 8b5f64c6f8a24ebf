/*
 * Follows a login by resolving the party's role. Success starts the role helper with the party id
 * from the saved login response and a LoginJueseCallback, which reads the activity and response
 * back through this object. Failure hides loading, re-enables the action button and toasts a fixed
 * login-failed text.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

/**
 * 登录成功后获取角色回调
 */
class LoginSuccessCallback implements ErrorCallback {

    final LoginActivity activity;
    final LoginResponse response;

    LoginSuccessCallback(LoginActivity activity, LoginResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onResponse(BaseResponse result) {
        // The result argument is not used; the party id comes from the response saved at
        // construction.
        activity.jueseHelper.resolveRole(response.getData().getPartyid(), new LoginJueseCallback(this));
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.loadingView.hide();
        activity.actionButton.setClickable(true);
        activity.showToast("登录失败");
    }
}
