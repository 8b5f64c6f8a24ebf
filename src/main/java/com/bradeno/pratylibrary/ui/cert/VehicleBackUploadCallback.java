/*
 * Handles the reply to uploading the back image in CertInfoFragment and keeps bit 0x02 of the
 * fragment's state in step with it. On success the back path is cleared, uploadSelectedImages is
 * called again, the back photo view shows success and finishOnDone is set. On any other result, or
 * a failed request, the bit is cleared.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.text.TextUtils;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;

import org.json.JSONObject;

class VehicleBackUploadCallback implements OkHttpAsyncCallback {

    final CertInfoFragment fragment;

    VehicleBackUploadCallback(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(int reqCode, String data) {
        fragment.loadingDialog.dismiss();
        JSONObject result = JsonUtil.convertJsonObj(data);
        String msg = JsonUtil.getStr(result, "msg");
        String status = JsonUtil.getStr(result, "result");
        if ("success".equals(status)) {
            fragment.backImagePath = null;
            fragment.uploadSelectedImages();
            fragment.showToast(TextUtils.isEmpty(msg) ? "身份证背面保存成功" : msg);
            fragment.backPhotoView.showUploadSuccess();
            // This bit lets VehicleSubmitClickListener accept an empty back path. For example, a
            // state of 0x04 becomes 0x06.
            fragment.state |= 0x02;
            fragment.finishOnDone = true;
        } else {
            fragment.showToast("身份证反面上传失败！");
            fragment.state &= ~0x02;
        }
    }

    @Override
    public void onFailed(int reqCode, Exception e) {
        fragment.showToast("身份证背面上传失败！");
        fragment.state &= ~0x02;
        fragment.loadingDialog.dismiss();
    }
}
