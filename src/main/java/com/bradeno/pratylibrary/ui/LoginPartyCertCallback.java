/*
 * Handles the security-credential request made from the login screen. On success it restores the
 * loading view and action button, reports a successful login to TFPartyClient, notifies
 * EventCenter and closes the screen. On failure it restores the same controls, toasts the error,
 * stores null under the token key and logs the message to Bugly.
 */
package com.bradeno.pratylibrary.ui;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.utils.EventCenter;

/**
 * 登录页面获取安全凭证回调
 */
class LoginPartyCertCallback implements ErrorCallback {

    final LoginActivity activity;

    LoginPartyCertCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        activity.loadingView.hide();
        activity.actionButton.setClickable(true);
        // The response's message string fills the first argument of onActionResult.
        TFPartyClient.getInstance().onActionResult(response.getMsg(), TFPartyClient.ActionType.login, true);
        EventCenter.getInstance().notifyChanged();
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.loadingView.hide();
        activity.actionButton.setClickable(true);
        activity.showToast(errorMsg);
        // Storing null under the token key leaves no token saved from this failed attempt.
        SaveDataGlobal.putString("token", null);
        BuglyLog.e("getPartyCertInfo", errorMsg);
    }
}
