package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.iview.ErrorCallback;

/**
 * 更新地址回调类
 */
class PostCallback implements HttpClient2.ResultCallback {
    final BusinessManager presenter;
    final ErrorCallback listener;

    PostCallback(BusinessManager presenter, ErrorCallback listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // Nothing is shown or hidden here. Success hands the response over unchanged, and failure
        // hands over httpStatus and msg, with requestCode unused.
        if (success) {
            listener.onResponse(response);
        } else {
            listener.onFailure(httpStatus, msg);
        }
    }
}
