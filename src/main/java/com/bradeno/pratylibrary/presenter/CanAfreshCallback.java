/*
 * Relays the result of CertApi.checkCanAfreshAuth to the caller's ErrorCallback. Success hands the
 * response to onResponse, and failure hands a code and the message to onFailure. No view or stored
 * state is touched.
 */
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
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // Failure passes requestCode rather than httpStatus.
        if (success) {
            callback.onResponse(response);
        } else {
            callback.onFailure(requestCode, msg);
        }
    }
}
