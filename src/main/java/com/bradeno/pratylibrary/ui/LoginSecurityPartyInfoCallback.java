/*
 * Result callback for the security login. Success hides the loading view, reports a successful
 * login to TFPartyClient with an empty message instead of the response's, notifies EventCenter and
 * finishes the activity.
 */
package com.bradeno.pratylibrary.ui;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.utils.EventCenter;

class LoginSecurityPartyInfoCallback implements ErrorCallback {
    final LoginForSecurityActivity activity;

    LoginSecurityPartyInfoCallback(LoginForSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        this.activity.loadingView.hide();
        TFPartyClient.getInstance().onActionResult("", TFPartyClient.ActionType.login, true);
        EventCenter.getInstance().notifyLoginSuccess();
        this.activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Failure leaves the screen open and does the same cleanup as LoginResultCallback: a
        // toast, a Bugly log and a null stored token.
        this.activity.loadingView.hide();
        this.activity.showToast(errorMessage);
        BuglyLog.e("getPartyCertInfo", errorMessage);
        SaveDataGlobal.putString("token", null);
    }
}
