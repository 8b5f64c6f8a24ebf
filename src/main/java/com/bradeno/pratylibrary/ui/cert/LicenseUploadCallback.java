/*
 * Handles the license photo upload response for the host form. Any returned data dismisses the
 * dialog and sets editMode. A "success" result continues to submitCertInfo, while any other result
 * or a failed request shows an upload-failed toast.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.text.TextUtils;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;

import org.json.JSONObject;

class LicenseUploadCallback implements OkHttpAsyncCallback {
    final CertInfoFormFragment host;

    LicenseUploadCallback(CertInfoFormFragment host) {
        this.host=host;
    }

    @Override
    public void onData(int reqCode, String data) {
        host.loadingDialog.dismiss();
        JSONObject jsonObject = JsonUtil.convertJsonObj(data);
        String msg = JsonUtil.getStr(jsonObject, "msg");
        String result = JsonUtil.getStr(jsonObject, "result");
        // This is set before the result check, so editMode turns on even when the server reports
        // the upload as failed.
        host.editMode = true;
        if ("success".equals(result)) {
            host.showToast(TextUtils.isEmpty(msg) ? "上传营业执照成功" : msg);
            // Only a "success" result moves on to submitCertInfo. The server msg is shown
            // when it is present.
            host.submitCertInfo();
        } else {
            host.showToast("上传营业执照失败！");
        }
    }

    @Override
    public void onFailed(int reqCode, Exception e) {
        host.showToast("上传营业执照失败！");
        host.loadingDialog.dismiss();
    }
}
