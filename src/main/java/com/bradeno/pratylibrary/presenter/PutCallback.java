package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.iview.ErrorCallback;

/**
 * 删除地址回调类
 */
class PutCallback implements HttpClient2.ResultCallback {
    final BusinessManager presenter;
    final ErrorCallback listener;

    PutCallback(BusinessManager presenter, ErrorCallback listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // There is no view or loading id involved. Success forwards the raw response, and failure
        // forwards httpStatus and msg, while requestCode is not passed.
        if (success) {
            listener.onResponse(response);
        } else {
            listener.onFailure(httpStatus, msg);
        }
    }
}
