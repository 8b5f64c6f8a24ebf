/*
 * Handles the HTTP reply to a business license upload: it hides the loading dialog, reads result
 * and msg from the JSON body, and on success shows a toast and reloads the screen's data.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;

import org.json.JSONObject;

class CertOwnerBusinessLicenseCallback implements OkHttpAsyncCallback {
    final CertOwnerMainActivity activity;
    CertOwnerBusinessLicenseCallback(CertOwnerMainActivity activity){
       this.activity = activity;
    }

    @Override
    public void onData(int reqCode, String data) {
        activity.loadingDialog.dismiss();
        JSONObject object = JsonUtil.convertJsonObj(data);
        String msg = JsonUtil.getStr(object, "msg");
        String status = JsonUtil.getStr(object, "result");
        // Only a result of exactly "success" counts; any other value, including null, gets the
        // fixed failure toast, and the server msg is not shown then.
        if("success".equals(status)){
            activity.showToast(TextUtils.isEmpty(msg)?"上传营业执照成功":msg);
            activity.initData();
        }else{
            activity.showToast("上传营业执照失败！");
        }

    }

    @Override
    public void onFailed(int reqCode, Exception e) {
        activity.showToast("上传营业执照失败！");
        activity.loadingDialog.dismiss();

    }
}
