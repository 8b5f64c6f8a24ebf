/*
 * Forwards the raw search response text to the activity's mHandler in obj. A failure sends a
 * message with a null obj instead, and both kinds of message leave what at 0.
 */
package com.bradeno.tradeowner.contact.ui;

import android.os.Message;

import com.bradeno.baselib.http.OkHttpAsyncCallback;

class SearchFriendCallback implements OkHttpAsyncCallback {
    final SearchFriendActivity activity;

    SearchFriendCallback(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int requestId, String content) {
        Message msg = Message.obtain();
        msg.obj = content;
        activity.mHandler.sendMessage(msg);
    }

    @Override
    public void onFailed(int requestId, Exception error) {
        Message msg = Message.obtain();
        activity.mHandler.sendMessage(msg);
    }
}
