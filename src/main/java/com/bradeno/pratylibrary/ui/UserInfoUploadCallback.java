/*
 * Callback for the avatar upload. Both outcomes close loading. A JSON "result" of "success"
 * reloads cert info through the presenter; anything else shows a fixed "avatar upload failed"
 * toast.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;

import org.json.JSONObject;

class UserInfoUploadCallback implements OkHttpAsyncCallback {
    final UserInfoActivity activity;

    UserInfoUploadCallback(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onData(int reqCode, String data) {
        activity.viewHelper.dismissLoading();
        // A missing "result" key, or any value other than exactly "success", takes the failure
        // branch.
        JSONObject obj = JsonUtil.convertJsonObj(data);
        String msg = JsonUtil.getStr(obj, "msg");
        String result = JsonUtil.getStr(obj, "result");
        if ("success".equals(result)) {
            activity.presenter.loadCertInfo();
        } else {
            activity.showToast("上传头像失败！");
        }
    }

    @Override
    public void onFailed(int reqCode, Exception e) {
        // A transport failure shows the same toast as a non-success reply.
        activity.showToast("上传头像失败！");
        activity.viewHelper.dismissLoading();
    }
}
