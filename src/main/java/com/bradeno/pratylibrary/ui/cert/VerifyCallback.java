/*
 * Result of the real-name request sent by verifyRealName. On success it locks both fields, masks
 * the ID number, queues the images, and later leaves through finishAndReturn. On failure it
 * dismisses the loading dialog and toasts the error.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.os.Handler;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.utils.IdCardUtil;

class VerifyCallback implements ErrorCallback {
    final CertInfoAddFragment fragment;

    VerifyCallback(CertInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResponse response) {
        fragment.loadingDialog.dismiss();
        fragment.nameInput.setEnabled(false);
        fragment.idCardInput.setEnabled(false);
        fragment.idCardInput.setText(IdCardUtil.maskIdCardNumber(fragment. idNumber));
        fragment.hasUploaded = true;
        fragment.uploadImages();
        fragment.showToast("您已通过实名认证");

        // finishAndReturn runs 300 ms later. With all three images queued it then waits another
        // 300 ms before onPrimaryRetry(false).
        new Handler().postDelayed(new DelayedFinishTask(this), 300);
    }

    @Override
    public void onFailure(int code, String error) {
        fragment.loadingDialog.dismiss();
        fragment.showToast(error);
    }
}
