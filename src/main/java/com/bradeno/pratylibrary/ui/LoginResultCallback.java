/*
 * Last step of the LoginNewActivity login. Success hides the progress badge, re-enables the
 * button, reports a successful login with the response message to TFPartyClient, notifies
 * EventCenter and closes the screen.
 */
package com.bradeno.pratylibrary.ui;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.utils.EventCenter;

class LoginResultCallback implements ErrorCallback {
    final LoginNewActivity activity;

    LoginResultCallback(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        this.activity.progressBadge.hide();
        this.activity.loginButton.setClickable(true);
        TFPartyClient.getInstance().onActionResult(response.getMsg(), TFPartyClient.ActionType.login, true);
        EventCenter.getInstance().notifyLoginSuccess();
        this.activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.activity.progressBadge.hide();
        this.activity.loginButton.setClickable(true);
        this.activity.showToast(errorMessage);
        // Failure keeps the screen open, toasts the error, stores a null value under "token" in
        // SaveDataGlobal and logs the message to Bugly under the getPartyCertInfo tag.
        SaveDataGlobal.putString("token", null);
        BuglyLog.e("getPartyCertInfo", errorMessage);
    }
}
