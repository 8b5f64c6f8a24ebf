/*
 * Adapts networklib's HttpCallback to an OkHttpAsyncCallback, so results from the signed-request
 * path reach the same RequestResultHandler as the plain OkHttp path. HttpClient2 uses it for POST
 * requests when its flag is set.
 */
package com.bradeno.pratylibrary.http;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.networklib.http.HttpException;
import com.bradeno.networklib.http.interf.HttpCallback;
import com.bradeno.networklib.http.interf.StatusCode;

class Auth401CallbackAdapter implements HttpCallback {
    final HttpClient2 client;
    final OkHttpAsyncCallback callback;

    Auth401CallbackAdapter(HttpClient2 client, OkHttpAsyncCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onData(int tag, boolean isResponseInvalid, int httpStatus, String result) {
        // The 401 handling runs on the raw body before anything is forwarded, so it happens even
        // when callback is null.
        OKHttpClientUtil.handle401(result);
        if (this.callback != null) {
            this.callback.onData(tag, result);
        }
    }

    @Override
    public void onFail(int tag, StatusCode statusCode, HttpException exception) {
        // statusCode is dropped; only the request tag and the exception reach the wrapped
        // callback.
        if (this.callback != null) {
            this.callback.onFailed(tag, exception);
        }
    }
}
