/*
 * Handles the reply to LoginManager.registerLogin. The reply is kept as the manager's
 * loginResponse. Success goes straight to onResponse, a protected-account message becomes
 * CODE_PROTECTED with the reply's mobile number, and other failures pass on the HTTP status and
 * message.
 */
package com.bradeno.pratylibrary.presenter;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class RegisterCallback implements HttpClient2.ResultCallback {

    final LoginManager owner;
    final ErrorCallback view;

    RegisterCallback(LoginManager loginManager, ErrorCallback cb) {
        this.owner = loginManager;
        this.view = cb;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        owner.loginResponse = (LoginResponse) response;

        if (success) {
            view.onResponse(response);
        } else if (LoginManager.PROTECTED_FLAG.equals(msg)) {
            BuglyLog.e("loginForRegisterProtect", msg);
            // This branch reads the reply's data on a failed login, so it needs the server to send
            // data along with the protected message.
            view.onFailure(LoginManager.CODE_PROTECTED, owner.loginResponse.getData().getMobilenumber());
        } else {
            BuglyLog.e("loginForRegisterFail", msg);
            view.onFailure(httpStatus, msg);
        }
    }
}
