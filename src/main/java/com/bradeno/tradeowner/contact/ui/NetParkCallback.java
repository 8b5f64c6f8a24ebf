/*
 * Network callback for the park list. Response data is handled on the UI thread through
 * NetParkDataRunnable, and a failure posts empty message 12289 to the activity's mHandler.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;

class NetParkCallback implements OkHttpAsyncCallback {
    final NetParkActivity activity;

    NetParkCallback(NetParkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int requestId, String content) {
        activity.runOnUiThread(new NetParkDataRunnable(this, requestId, content));
    }

    @Override
    public void onFailed(int requestId, Exception error) {
        activity.mHandler.sendEmptyMessage(12289);
    }
}
