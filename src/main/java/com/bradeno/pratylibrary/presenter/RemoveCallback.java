package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.iview.ErrorCallback;

/**
 * 地址查询回调类
 */
class RemoveCallback implements HttpClient2.ResultCallback {
    final BusinessManager presenter;
    final ErrorCallback listener;

    RemoveCallback(BusinessManager presenter, ErrorCallback listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // There is no loading state here. Success passes the response through unchanged, and
        // failure passes httpStatus and msg, with requestCode dropped.
        if (success) {
            listener.onResponse(response);
        } else {
            listener.onFailure(httpStatus, msg);
        }
    }
}
