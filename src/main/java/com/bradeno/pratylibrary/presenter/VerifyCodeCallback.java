/*
 * Handles the reply to LoginManager.verifyLoginCode by storing the reply on the manager. On
 * success it records the mobile against the returned party id before telling the ErrorCallback. On
 * failure it reports the HTTP status and message, then logs.
 */
package com.bradeno.pratylibrary.presenter;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class VerifyCodeCallback implements HttpClient2.ResultCallback {

    final LoginManager owner;
    final String mobile;
    final ErrorCallback view;

    VerifyCodeCallback(LoginManager loginManager, String mobile, ErrorCallback cb) {
        this.owner = loginManager;
        this.mobile = mobile;
        this.view = cb;
    }


    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        owner.loginResponse = (LoginResponse) response;

        if (success) {
            // Uses the mobile entered for the request, not a number from the reply, and is saved
            // before onResponse is called.
            PartyPrefs.setPhone(owner.loginResponse.getData().getPartyid(), mobile);
            view.onResponse(response);
        } else {
            view.onFailure(httpStatus, msg);
            BuglyLog.e("loginForVerifyCodeFail", msg);
        }
    }
}
