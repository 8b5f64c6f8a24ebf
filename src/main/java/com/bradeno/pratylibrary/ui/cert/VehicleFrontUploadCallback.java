/*
 * Handles the reply to uploading the front image in CertInfoFragment and keeps bit 0x04 of the
 * fragment's state in step with it. On success the front path is cleared, uploadSelectedImages is
 * called again, the front photo view shows success and finishOnDone is set. On any other result,
 * or a failed request, the bit is cleared.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.text.TextUtils;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;

import org.json.JSONObject;

class VehicleFrontUploadCallback implements OkHttpAsyncCallback {

    final CertInfoFragment fragment;

    VehicleFrontUploadCallback(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(int reqCode, String data) {
        fragment.loadingDialog.dismiss();
        JSONObject result = JsonUtil.convertJsonObj(data);
        String msg = JsonUtil.getStr(result, "msg");
        String status = JsonUtil.getStr(result, "result");
        if ("success".equals(status)) {
            fragment.frontImagePath = null;
            fragment.uploadSelectedImages();
            fragment.showToast(TextUtils.isEmpty(msg) ? "身份证正面保存成功" : msg);
            // Once set, VehicleSubmitClickListener stops asking for a front image. For example,
            // 0x02 | 0x04 gives 0x06.
            fragment.state |= 0x04;
            fragment.frontPhotoView.showUploadSuccess();
            fragment.finishOnDone = true;
        } else {
            fragment.showToast("身份证正面上传失败！");
            // Clearing only this bit leaves the back flag intact: 0x06 & ~0x04 gives 0x02.
            fragment.state &= ~0x04;
        }
    }

    @Override
    public void onFailed(int reqCode, Exception e) {
        fragment.showToast("身份证正面上传失败！");
        fragment.state &= ~0x04;
        fragment.loadingDialog.dismiss();
    }
}
