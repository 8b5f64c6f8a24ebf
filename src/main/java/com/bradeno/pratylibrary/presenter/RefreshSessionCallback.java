package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.iview.ErrorCallback;

/**
 * 刷新会话回调
 */
class RefreshSessionCallback implements HttpClient2.ResultCallback {
    final SessionManager session;
    final ErrorCallback listener;

    RefreshSessionCallback(SessionManager session, ErrorCallback listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // Nothing is shown or hidden here. Success forwards the response unchanged, and failure
        // forwards httpStatus and msg, with requestCode unused.
        if (success) {
            listener.onResponse(response);
        } else {
            listener.onFailure(httpStatus, msg);
        }
    }
}
