/*
 * Forwards a request result to an ErrorCallback without touching any view. Success passes the
 * whole response to onResponse, and failure passes httpStatus and the message to onFailure.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class BusinessCallback implements ResultCallback {

    final ErrorCallback callback;
    final BusinessManager manager;

    BusinessCallback(BusinessManager manager, ErrorCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        if (success) {
            callback.onResponse(response);
        } else {
            callback.onFailure(httpStatus, msg);
        }
    }
}
