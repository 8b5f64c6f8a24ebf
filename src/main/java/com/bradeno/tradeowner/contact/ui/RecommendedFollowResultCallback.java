/*
 * Callback for following a recommended contact, carrying the code and body supplied when it was
 * created. Every outcome posts what 4097 to the activity's mHandler. Success puts code in arg1 and
 * body in obj. An already-existing fleet or a duplicate follow gives arg1 -1 with code in arg2.
 * Any other case gives arg1 -2 with the server or exception message.
 */
package com.bradeno.tradeowner.contact.ui;

import android.os.Message;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.square.entity.PageResponse;

class RecommendedFollowResultCallback implements OkHttpAsyncCallback {
    final RecommendedActivity activity;
    final int code;
    final String body;

    RecommendedFollowResultCallback(RecommendedActivity activity, int code, String body) {
        this.activity = activity;
        this.code = code;
        this.body = body;
    }

    @Override
    public void onData(int requestId, String content) {
        PageResponse response = new PageResponse(content);
        Message msg = Message.obtain();
        msg.what = 4097;
        // The success test compares the response's code field as the string "200". Because success
        // sends code itself in arg1, a code of -1 or -2 would look the same as a failure to the
        // handler.
        if ("200".equals(response.getCode())) {
            msg.arg1 = code;
            msg.obj = body;
        } else if ("已存在车队".equals(response.getMessage()) || "不能重复关注".equals(response.getMessage())) {
            msg.obj = response.getMessage();
            msg.arg2 = code;
            msg.arg1 = -1;
        } else {
            msg.obj = response.getMessage();
            msg.arg1 = -2;
        }
        activity.mHandler.sendMessage(msg);

    }

    @Override
    public void onFailed(int requestId, Exception error) {
        Message msg = Message.obtain();
        msg.what = 4097;
        msg.obj = error.getMessage();
        msg.arg1 = -2;
        activity.mHandler.sendMessage(msg);
    }
}
