/*
 * Adapts networklib's HttpCallback to an OkHttpAsyncCallback for signed GET requests, passing the
 * request code and body, or the exception, on to RequestResultHandler.
 */
package com.bradeno.pratylibrary.http;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.networklib.http.HttpException;
import com.bradeno.networklib.http.interf.HttpCallback;
import com.bradeno.networklib.http.interf.StatusCode;

class PlainCallbackAdapter implements HttpCallback {
    final HttpClient2 client;
    final OkHttpAsyncCallback callback;

    PlainCallbackAdapter(HttpClient2 client, OkHttpAsyncCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onData(int requestCode, boolean isResponseInvalid, int httpStatus, String result) {
        // isResponseInvalid and httpStatus are not passed on; RequestResultHandler takes the
        // status from the parsed body. Unlike Auth401CallbackAdapter, no 401 handling runs here.
        if (this.callback != null) {
            this.callback.onData(requestCode, result);
        }
    }

    @Override
    public void onFail(int req, StatusCode statusCode, HttpException exception) {
        if (this.callback != null) {
            this.callback.onFailed(req, exception);
        }
    }
}
