/*
 * Discards both the response and any failure, for statistics posts whose outcome the caller
 * ignores.
 */
package com.bradeno.statistic;

import com.bradeno.baselib.http.OkHttpAsyncCallback;

final class NoOpHttpCallback implements OkHttpAsyncCallback {
    @Override
    public void onData(int responseCode, String responseString) {

    }

    @Override
    public void onFailed(int errorType, Exception e) {

    }
}
