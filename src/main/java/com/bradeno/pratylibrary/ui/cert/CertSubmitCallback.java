/*
 * Handles the host form's submit request. The loading dialog is dismissed in both cases; success
 * then saves the form and returns, while failure only shows the error message as a toast.
 */
package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class CertSubmitCallback implements ErrorCallback {
    final CertInfoFormFragment host;

    CertSubmitCallback(CertInfoFormFragment host) {
        this.host=host;
    }

    @Override
    public void onResponse(BaseResponse response) {
        host.loadingDialog.dismiss();
        host.saveFormAndReturn();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        host.loadingDialog.dismiss();
        host.showToast(errorMsg);
    }
}
