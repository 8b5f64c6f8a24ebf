/*
 * Request callback that moves on to the fragment's verifyRealName when it succeeds; when it fails,
 * it closes the loading dialog and shows the error message as a toast.
 */
package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class ReloadCallback implements ErrorCallback {
    final CertInfoAddFragment2 fragment;

    ReloadCallback(CertInfoAddFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        this.fragment.loadingDialog.dismiss();
        this.fragment.showToast(errorMsg);
    }

    @Override
    public void onResponse(BaseResponse response) {
        this.fragment.verifyRealName();
    }
}
