package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.iview.ErrorCallback;

/**
 * 开启会话回调类
 */
class StartSessionCallback implements HttpClient2.ResultCallback {
    final SessionManager session;
    final ErrorCallback listener;

    StartSessionCallback(SessionManager session, ErrorCallback listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // There is no loading state here. Success hands the raw response to the listener, and
        // failure hands over httpStatus and msg, with requestCode dropped.
        if (success) {
            listener.onResponse(response);
        } else {
            listener.onFailure(httpStatus, msg);
        }
    }
}
