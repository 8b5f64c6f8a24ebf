/*
 * Turns each HTTP response into a Message for the activity's handler. The request id becomes what.
 * On success arg1 is 1 and obj holds the response data; otherwise arg1 is 2 and obj holds the
 * server message.
 */
package com.bradeno.tradeowner.contact.ui;

import android.os.Message;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.tradeowner.common.entity.ApiResponse;

class MySelfInfoCallback implements OkHttpAsyncCallback {
    final MySelfInfoActivity activity;

    MySelfInfoCallback(MySelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int requestId, String content) {
        ApiResponse response = new ApiResponse(content);
        // Message.obtain takes a message from the pool, and sending it through the handler moves
        // the handling onto that handler's looper thread.
        Message msg = Message.obtain();
        msg.what = requestId;
        if (response.isSuccess()) {
            msg.arg1 = 1;
            msg.obj = response.getData();
        } else {
            msg.obj = response.getMsg();
            msg.arg1 = 2;
        }
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailed(int requestId, Exception error) {

    }
}
