/*
 * Handles the reply to saving a driver's license. The loading view is hidden, then msg and result
 * are read from the JSON body. A result of success reloads the activity through initData. Any
 * other result, or a failed request, shows the fixed failure toast.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;

import org.json.JSONObject;

class DrivingLicenseSaveCallback implements OkHttpAsyncCallback {

    final CertInfoMainActivity activity;

    DrivingLicenseSaveCallback(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int i, String s) {
        activity.viewHelper.dismiss();
        JSONObject jsonObject = JsonUtil.convertJsonObj(s);
        String msg = JsonUtil.getStr(jsonObject, "msg");
        String status = JsonUtil.getStr(jsonObject, "result");
        // A non-empty msg is always shown. An empty msg
        // falls back to "驾驶证保存成功" only on success.
        if (!TextUtils.isEmpty(msg) || "success".equals(status)) {
            activity.showToast(TextUtils.isEmpty(msg) ? "驾驶证保存成功" : msg);
        }
        if ("success".equals(status)) {
            activity.initData();
        } else {
            // For a non-success reply that carries a non-empty msg, the user sees that msg
            // followed by this fixed toast.
            activity.showToast("上传驾驶证失败！");
            activity.viewHelper.dismiss();
        }
    }

    @Override
    public void onFailed(int reqCode, Exception e) {
        activity.showToast("上传驾驶证失败！");
        activity.viewHelper.dismiss();
    }
}
