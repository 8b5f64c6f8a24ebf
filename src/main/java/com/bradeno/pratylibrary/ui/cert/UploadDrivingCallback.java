/*
 * Handles the raw reply to the driving-licence upload. It dismisses the loading dialog, parses the
 * JSON body, and when "result" is "success" it shows the server's "msg" or a default text, then
 * continues to submitCertInfo.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.text.TextUtils;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;

import org.json.JSONObject;

class UploadDrivingCallback implements OkHttpAsyncCallback {
    final VehicleLicenseFragment owner;

    UploadDrivingCallback(VehicleLicenseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onData(int statusCode, String responseString) {
        this.owner.loadingDialog.dismiss();
        JSONObject jsonObject = JsonUtil.convertJsonObj(responseString);
        String msg = JsonUtil.getStr(jsonObject, "msg");
        String result = JsonUtil.getStr(jsonObject, "result");
        // editMode becomes true on every reply that reaches onData, whether it succeeded or not,
        // before the result is checked.
        this.owner.editMode = true;
        if ("success".equals(result)) {
            VehicleLicenseFragment vehicleLicenseFragment = this.owner;
            if (TextUtils.isEmpty(msg)) {
                msg = "上传行驶证成功";
            }
            vehicleLicenseFragment.showToast(msg);
            // When the fragment is detached, submitCertInfo is skipped, although the success toast
            // has already been shown.
            if (this.owner.getActivity() != null) {
                this.owner.submitCertInfo();
                return;
            }
            return;
        }
        this.owner.showToast("上传行驶证失败！");
    }

    @Override
    public void onFailed(int code, Exception e) {
        this.owner.showToast("上传行驶证失败！");
        this.owner.loadingDialog.dismiss();
    }
}
