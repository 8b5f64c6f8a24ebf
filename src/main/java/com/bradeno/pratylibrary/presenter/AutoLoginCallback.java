/*
 * Handles the reply to LoginManager.loginByToken's token refresh. On success it stores the
 * returned login data, starts a party certificate fetch and reports a successful autologin to
 * TFPartyClient. On failure it logs the message and reports autologin as failed.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.LoginResponse;

class AutoLoginCallback implements HttpClient2.ResultCallback {

    final LoginManager owner;
    final Context context;

    AutoLoginCallback(LoginManager loginManager, Context context) {
        this.owner = loginManager;
        this.context = context;
    }


    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        if (success) {
            // The cast assumes a successful refresh always yields a LoginResponse.
            LoginResponse loginResponse = (LoginResponse) response;
            owner.saveLoginResponse(loginResponse);
            owner.fetchPartyCertInfo(context);
            TFPartyClient.getInstance().onActionResult(null, TFPartyClient.ActionType.autologin, true);
        } else {
            BuglyLog.e("loginByTokenFail", msg);
            TFPartyClient.getInstance().onActionResult(null, TFPartyClient.ActionType.autologin, false);
        }
    }
}
