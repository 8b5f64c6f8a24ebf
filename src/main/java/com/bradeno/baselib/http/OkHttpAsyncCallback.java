package com.bradeno.baselib.http;

/**
 * Receives a request's text result or its failure, keyed by request code.
 */
public interface OkHttpAsyncCallback {

    void onData(int reqCode, String data);

    void onFailed(int reqCode, Exception exception);
}
