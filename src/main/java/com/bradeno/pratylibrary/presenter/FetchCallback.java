package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.iview.ErrorCallback;

/**
 * 添加地址回调类
 */
class FetchCallback implements HttpClient2.ResultCallback {
    final BusinessManager presenter;
    final ErrorCallback listener;

    FetchCallback(BusinessManager presenter, ErrorCallback listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // There is no loading state to clear. Success forwards the raw response, and failure
        // forwards httpStatus and msg, while requestCode is dropped.
        if (success) {
            listener.onResponse(response);
        } else {
            listener.onFailure(httpStatus, msg);
        }
    }
}
