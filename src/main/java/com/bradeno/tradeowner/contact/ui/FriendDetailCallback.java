/*
 * Turns HTTP replies for the friend list into fragment state and handler messages. For request
 * 4097, the response data is forwarded as a what-4097 message to be parsed. For request 4098,
 * success sets hasMore and reloads the current page; otherwise hasMore is cleared and the server
 * message is posted as what 4098. Any failure clears hasMore and posts a what-4099 message with no
 * payload.
 */
package com.bradeno.tradeowner.contact.ui;

import android.os.Message;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.tradeowner.common.entity.ApiResponse;

/**
 * Turns HTTP replies into friendListHandler messages. Body 4097 is page data, 4098 is the error text, and
 * 4099 means failure. A null body is ignored.
 */
class FriendDetailCallback implements OkHttpAsyncCallback {
    final FriendDetailFragment detailFragment;

    FriendDetailCallback(FriendDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public void onData(int requestCode, String body) {
        // Request codes other than 4097 and 4098 are dropped without any message.
        if(body != null) {
            Message message = Message.obtain();
            ApiResponse response;
            if(requestCode == 4097) {
                response = new ApiResponse(body);
                message.obj = response.getData();
                message.what = 4097;
                this.detailFragment.friendListHandler.sendMessage(message);
            } else if(requestCode == 4098) {
                response = new ApiResponse(body);
                if(response.isSuccess()) {
                    this.detailFragment.hasMore = true;
                    // The reload goes straight through loadPage from this callback, not through
                    // the handler.
                    this.detailFragment.loadPage(this.detailFragment.currentPage);
                } else {
                    this.detailFragment.hasMore = false;
                    message.what = 4098;
                    message.obj = response.getMsg();
                    this.detailFragment.friendListHandler.sendMessage(message);
                }
            }
        }

    }

    @Override
    public void onFailed(int requestCode, Exception error)
    {
        this.detailFragment.hasMore = false;
        Message message = Message.obtain();
        message.what = 4099;
        this.detailFragment.friendListHandler.sendMessage(message);
    }
}
