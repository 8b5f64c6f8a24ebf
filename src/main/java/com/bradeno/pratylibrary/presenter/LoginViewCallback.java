/*
 * Handles the reply to LoginManager.loginWithPassword. It stores the reply on the manager, then
 * picks one outcome for the ErrorCallback: a normal response; CODE_BOUND or CODE_PROTECTED with
 * the account's mobile number; or the HTTP status with the message.
 */
package com.bradeno.pratylibrary.presenter;

import android.text.TextUtils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class LoginViewCallback implements HttpClient2.ResultCallback {

    final LoginManager owner;
    final ErrorCallback view;
    /**
     * The party id stored before the login started; it is empty when no party was saved.
     */
    final String currentPartyId;
    final String identifyCode;

    LoginViewCallback(LoginManager loginManager, String partyId, String identifyCode, ErrorCallback cb) {
        this.owner = loginManager;
        this.currentPartyId = partyId;
        this.identifyCode = identifyCode;
        this.view = cb;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // Stored before the success check, so getLoginResponse also returns failed replies.
        owner.loginResponse = (LoginResponse) response;
        if (success) {
            String newPartyId = owner.loginResponse.getData().getPartyid();

            // partyId与当前不同、未输入验证码且手机号已激活的管理员账号
            if (!TextUtils.isEmpty(newPartyId) && !TextUtils.isEmpty(currentPartyId)
                    && !newPartyId.equals(currentPartyId) && TextUtils.isEmpty(identifyCode)
                    && !TextUtils.isEmpty(owner.loginResponse.getData().getMobilenumber())
                    && !TextUtils.isEmpty(owner.loginResponse.getData().getMobilenumberisactive())
                    && "1".equals(owner.loginResponse.getData().getMobilenumberisactive())
                    && "admin".equals(owner.loginResponse.getData().getOperator())
                    ) {
                // Example: stored party A, reply for party B, no code entered, mobile set, active
                // flag "1" and operator "admin" gives onFailure(CODE_BOUND, mobile) instead of
                // onResponse. Changing any one of these conditions leads to onResponse.
                BuglyLog.e("loginForViewProtected", owner.loginResponse.getData().getMobilenumber());
                view.onFailure(LoginManager.CODE_BOUND, owner.loginResponse.getData().getMobilenumber());
            } else {
                view.onResponse(response);
            }
        } else if (LoginManager.PROTECTED_FLAG.equals(msg)) {
            // The protected case reads the mobile number from the reply's data, so it needs a
            // reply with data even though the login failed.
            BuglyLog.e("loginForViewProtected", owner.loginResponse.getData().getMobilenumber());
            view.onFailure(LoginManager.CODE_PROTECTED, owner.loginResponse.getData().getMobilenumber());
        } else {
            BuglyLog.e("loginForViewFail", msg);
            view.onFailure(httpStatus, msg);
        }
    }
}
