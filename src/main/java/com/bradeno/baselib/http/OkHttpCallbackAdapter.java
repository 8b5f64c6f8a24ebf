/*
 * Adapts the network library's HttpCallback to OkHttpAsyncCallback. Data and failures are passed
 * on with their request code, while the cache flag, eTag and status code are dropped. A null
 * wrapped callback turns both events into no-ops.
 */
package com.bradeno.baselib.http;

import com.bradeno.networklib.http.HttpException;
import com.bradeno.networklib.http.interf.HttpCallback;
import com.bradeno.networklib.http.interf.StatusCode;

final class OkHttpCallbackAdapter implements HttpCallback {
    final OkHttpAsyncCallback callback;
    OkHttpCallbackAdapter(OkHttpAsyncCallback callback){
        this.callback = callback;
    }
    @Override
    public void onData(int reqCode, boolean isCache, int eTag, String data) {
        if(callback != null){
            callback.onData(reqCode, data);
        }
    }

    @Override
    public void onFail(int reqCode, StatusCode code, HttpException exception) {
        if(callback != null){
            callback.onFailed(reqCode, exception);
        }
    }
}
