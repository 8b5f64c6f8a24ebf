package com.bradeno.baselib.http;

import com.bradeno.networklib.http.HttpException;
import com.bradeno.networklib.http.interf.UploadCallback;

/**
 * Forwards an upload's result to OkHttpAsyncCallback; progress is dropped, and a null callback
 * turns both events into no-ops.
 */
final class UploadCallbackAdapter implements UploadCallback {
    final OkHttpAsyncCallback callback;

    UploadCallbackAdapter(OkHttpAsyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onData(int reqCode, boolean isCache, int status, String data) {
        if (callback != null) {
            callback.onData(reqCode, data);
        }
    }

    @Override
    public void onFail(int reqCode, HttpException exception) {
        if (callback != null) {
            callback.onFailed(reqCode, exception);
        }
    }

    @Override
    public void onProgress(int reqCode, long current, long total) {
    }
}
