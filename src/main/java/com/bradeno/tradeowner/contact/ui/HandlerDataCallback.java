/*
 * Passes HTTP results to the activity's mHandler so the activity processes them there. Data for
 * flag 4099 or 20992 becomes a message with the same what and the response body as obj, and a
 * failure for flag 4099 becomes an empty message with what 4097.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;

class HandlerDataCallback implements OkHttpAsyncCallback {

    final MyMotorcadeActivity activity;

    HandlerDataCallback(MyMotorcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int flag, String data) {
        if (flag == 4099) {
            activity.mHandler.sendMessage(activity.mHandler.obtainMessage(4099, data));
        } else if (flag == 20992) {
            activity.mHandler.sendMessage(activity.mHandler.obtainMessage(20992, data));
        }
    }

    @Override
    public void onFailed(int flag, Exception ex) {
        // Failures for every other flag, 20992 included, are dropped without a message.
        if (flag == 4099) {
            activity.mHandler.sendMessage(activity.mHandler.obtainMessage(4097));
        }
    }
}
