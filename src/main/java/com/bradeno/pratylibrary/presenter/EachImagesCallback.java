/*
 * Relays the result of CertApi.loadEachImages to the caller's ErrorCallback. It holds the CertApi
 * that created it and the callback, and touches no view or stored state.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class EachImagesCallback implements ResultCallback {

    final CertApi owner;
    final ErrorCallback callback;

    EachImagesCallback(CertApi owner, ErrorCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // Success passes the response as is. Failure passes httpStatus and the message.
        if (success) {
            callback.onResponse(response);
        } else {
            callback.onFailure(httpStatus, msg);
        }
    }
}
