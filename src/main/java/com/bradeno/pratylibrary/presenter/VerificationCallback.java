package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.iview.CountView;

/**
 * 业务标识校验回调类
 */
class VerificationCallback implements HttpClient2.ResultCallback {
    final RegisterService presenter;
    final CountView listener;

    VerificationCallback(RegisterService presenter, CountView listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // The CountView comes from the caller, not the presenter. Success goes to onCountError
        // with msg, and failure goes to onCountLoaded with both httpStatus and requestCode.
        listener.hideLoading(9);
        if (success) {
            listener.onCountError(msg);
        } else {
            listener.onCountLoaded(httpStatus, requestCode, msg);
        }
    }
}
