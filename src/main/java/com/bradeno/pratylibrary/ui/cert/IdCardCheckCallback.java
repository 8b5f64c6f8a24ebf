/*
 * Result of the ID number check started by checkIdCard. Success goes straight on to verifyRealName
 * and leaves the loading dialog up for that step. Failure dismisses the dialog and toasts the
 * error.
 */
package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class IdCardCheckCallback implements ErrorCallback {
    final CertInfoAddFragment fragment;

    IdCardCheckCallback(CertInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResponse response) {
        fragment.verifyRealName();
    }

    @Override
    public void onFailure(int code, String error) {
        fragment.loadingDialog.dismiss();
        fragment.showToast(error);
    }
}
