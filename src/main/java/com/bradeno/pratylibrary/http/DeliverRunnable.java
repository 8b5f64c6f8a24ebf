/*
 * Holds one request result and replays it on the UI thread. HttpClient2.deliver posts it through
 * Activity.runOnUiThread, and ResultCallback.onResult then receives the values captured at
 * delivery time.
 */
package com.bradeno.pratylibrary.http;

class DeliverRunnable implements Runnable {
    final HttpClient2 client;
    final HttpClient2.ResultCallback callback;
    final boolean success;
    final int requestCode;
    final int httpStatus;
    final String msg;
    final BaseResponse response;

    DeliverRunnable(HttpClient2 client, HttpClient2.ResultCallback callback, boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        this.client = client;
        this.callback = callback;
        this.success = success;
        this.requestCode = requestCode;
        this.httpStatus = httpStatus;
        this.msg = msg;
        this.response = response;
    }

    @Override
    public void run() {
        // callback is not null-checked here; every caller of deliver checks it before a runnable
        // is built.
        this.callback.onResult(this.success, this.requestCode, this.httpStatus, this.msg, this.response);
    }
}
