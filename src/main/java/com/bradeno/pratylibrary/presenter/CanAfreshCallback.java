package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class CanAfreshCallback implements ResultCallback {

    final CertApi owner;
    final ErrorCallback callback;

    CanAfreshCallback(CertApi owner, ErrorCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, int code, int errorCode, String errorMessage, BaseResponse response) {
        // Failure passes code rather than errorCode, so the caller sees the request's result code.
        if (success) {
            callback.onResponse(response);
        } else {
            callback.onFailure(code, errorMessage);
        }
    }
}
