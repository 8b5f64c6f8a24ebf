/*
 * Handles a head image upload reply. The loading view is hidden first. Then a result of success in
 * the JSON body reloads the activity data through initData. Any other result, or a failed request,
 * toasts the fixed failure text.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;

import org.json.JSONObject;

class HeadUploadCallback implements OkHttpAsyncCallback {

    final CertInfoMainActivity activity;

    HeadUploadCallback(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int reqCode, String data) {
        activity.viewHelper.dismiss();

        JSONObject jsonObject = JsonUtil.convertJsonObj(data);
        String msg = JsonUtil.getStr(jsonObject, "msg");

        String status = JsonUtil.getStr(jsonObject, "result");
        if ("success".equals(status)) {
            activity.initData();
        } else {
            activity.showToast("上传头像失败！");
        }
    }

    @Override
    public void onFailed(int reqCode, Exception e) {
        activity.showToast("上传头像失败！");
        activity.viewHelper.dismiss();
    }
}
