/*
 * Handles the head-image response on the UI thread. It logs the body, shows the "msg" field as a
 * toast, closes loading, and reloads cert info only on success.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;

import org.json.JSONObject;

class UserInfoHeadResultRunnable implements Runnable {
    final UserInfoHeadCallback callback;
    final String response;

    UserInfoHeadResultRunnable(UserInfoHeadCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // A null body is logged as the tag text, because a null log message is not passed on.
        LogUtil.e("PartyHeadModifyActivity", response == null ? "PartyHeadModifyActivity" : response);
        JSONObject obj = JsonUtil.convertJsonObj(response);
        String msg = JsonUtil.getStr(obj, "msg");
        String result = JsonUtil.getStr(obj, "result");
        // The toast is shown for every outcome, using whatever "msg" the server returned.
        callback.activity.showToast(msg);
        callback.activity.viewHelper.dismissLoading();
        // Only a "result" of exactly "success" triggers the reload; any other value, for example
        // "fail", stops here.
        if ("success".equals(result)) {
            callback.activity.presenter.loadCertInfo();
        }
    }
}
