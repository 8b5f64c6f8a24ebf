/*
 * Handles the HTTP results of the message screen and turns them into handler messages or parsing
 * work. The message list is parsed off the handler thread by loadMessages. The other results are
 * forwarded with their request code as what. A failure shows the empty state only while no
 * messages are loaded, so an error never clears a list that is already shown.
 */
package com.bradeno.square.ui.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.square.entity.PageResponse;

class InnerMessageCallback implements OkHttpAsyncCallback {
    final InnerMessageFragment fragment;

    InnerMessageCallback(InnerMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(int requestCode, String result) {
        PageResponse response = new PageResponse(result);
        Message message;
        if (requestCode == 8193) {
            if (response.isSuccess()) {
                LogUtil.e("", "查询圈内消息---------->" + result);
                // A successful page is handed to a background parse, and that parse posts 16384
                // when it is done.
                fragment.loadMessages(response.getList());
            } else if (fragment.messages.size() == 0) {
                Message failMessage = Message.obtain();
                failMessage.what = 16386;
                fragment.handler.sendMessage(failMessage);
            }
        } else if (requestCode == 8709) {
            // This result is forwarded whether or not it succeeded; the handler reads the list
            // string as a state flag.
            message = Message.obtain();
            message.obj = response.getList();
            message.what = 8709;
            fragment.handler.sendMessage(message);
        } else if (requestCode == 4115) {
            if (response.isSuccess()) {
                message = Message.obtain();
                message.what = 4115;
                fragment.handler.sendMessage(message);
            }
        } else if (requestCode == 4119 && response.isSuccess()) {
            message = Message.obtain();
            // A null or empty server message becomes "", so the handler always gets a String to
            // show as a toast.
            message.obj = TextUtils.isEmpty(response.getMessage()) ? "" : response.getMessage();
            message.what = 4119;
            fragment.handler.sendMessage(message);
        }

    }

    @Override
    public void onFailed(int requestCode, Exception error) {
        // With messages already shown, a failed request leaves the screen unchanged.
        if (fragment.messages.size() == 0) {
            Message message = Message.obtain();
            message.what = 16386;
            fragment.handler.sendMessage(message);
        }

    }
}
