/*
 * Handles the real-name verification reply for CertInfoAddFragment2. On success it closes the
 * loading dialog, locks both inputs, masks the ID text, starts the image uploads and, 300 ms
 * later, finishes through DelayedSubmitRunnable; on failure it only closes the dialog and shows
 * the server message.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.os.Handler;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.utils.IdCardUtil;

/**
 * 身份验证回调
 * <p>成功时更新UI（禁用输入框、脱敏身份证）并触发图片上传</p>
 */
class CertVerifyCallback implements ErrorCallback {

    final CertInfoAddFragment2 fragment;

    CertVerifyCallback(CertInfoAddFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResponse response) {
        fragment.loadingDialog.dismiss();
        fragment.nameInput.setEnabled(false);
        fragment.idNumberInput.setEnabled(false);
        fragment.idNumberInput.setText(IdCardUtil.maskIdCardNumber(fragment.idNumber));
        fragment.uploaded = true;
        fragment.uploadPendingImages();
        fragment.showToast("您已通过实名认证");
        new Handler().postDelayed(new DelayedSubmitRunnable(this), 300L);
    }

    @Override
    public void onFailure(int code, String message) {
        fragment.loadingDialog.dismiss();
        fragment.showToast(message);
    }
}
