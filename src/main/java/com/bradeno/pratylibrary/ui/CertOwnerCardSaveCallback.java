/*
 * Handles the HTTP reply to saving the personal card: it dismisses the loading dialog, toasts the
 * outcome, and reloads the screen's data only when result is "success".
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;

import org.json.JSONObject;

class CertOwnerCardSaveCallback implements OkHttpAsyncCallback {
    final CertOwnerMainActivity activity;
    CertOwnerCardSaveCallback(CertOwnerMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onData(int reqCode, String data) {

        // The first toast shows the server msg, or a default text when msg is empty and the save succeeded.
        activity.loadingDialog.dismiss();
        JSONObject object = JsonUtil.convertJsonObj(data);
        String msg = JsonUtil.getStr(object, "msg");
        String status = JsonUtil.getStr(object, "result");
        if(!TextUtils.isEmpty(msg) || "success".equals(status)){
            activity.showToast(TextUtils.isEmpty(msg) ? "个人名片保存成功" : msg);
        }
        if("success".equals(status)){
            activity.initData();
        }else{
            activity.showToast("上传个人名片失败！");
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailed(int reqCode, Exception e) {

        activity.showToast("上传个人名片失败！");
        activity.loadingDialog.dismiss();

    }
}
