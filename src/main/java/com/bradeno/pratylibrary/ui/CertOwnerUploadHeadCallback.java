/*
 * Handles an avatar upload reply directly: it dismisses the loading dialog, parses result from the
 * JSON body, and reloads data on success or shows a fixed failure toast.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;

import org.json.JSONObject;

class CertOwnerUploadHeadCallback implements OkHttpAsyncCallback {
    final CertOwnerMainActivity activity;
    CertOwnerUploadHeadCallback(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int reqCode, String data) {

        activity.loadingDialog.dismiss();
        JSONObject object = JsonUtil.convertJsonObj(data);
        String msg = JsonUtil.getStr(object, "msg");
        String status = JsonUtil.getStr(object, "result");
        // Only exactly "success" reloads; any other result value is treated as a failure.
        if("success".equals(status)){
            activity.initData();
        }else{
            activity.showToast("上传头像失败！");
        }

    }

    @Override
    public void onFailed(int reqCode, Exception e) {
        activity.showToast("上传头像失败！");
        activity.loadingDialog.dismiss();
    }
}
