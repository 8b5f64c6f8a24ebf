/*
 * Dispatches stranger screen results on the handler's thread, reading arg1 as the outcome and obj
 * as text. What 4096 shows the stranger info when arg1 is 1 and the text is non-empty; otherwise
 * it shows the text as a toast. What 4097 and 4098 both go to handleFollowResultFor with their own
 * id, a flag of 1 when arg1 is 1, and 0 for any other arg1.
 */
package com.bradeno.tradeowner.contact.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;

class StrangerHandler extends Handler {
    final StrangerInfoActivity activity;

    StrangerHandler(StrangerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int type = msg.arg1;
        // obj is cast to String before the switch, so a message carrying another object type fails
        // here even when its what value is not handled.
        String content = (String) msg.obj;

        switch (msg.what) {
            case 4096:
                if (type == 1) {
                    if (!TextUtils.isEmpty(content)) {
                        activity.showStrangerInfo(content);
                    }
                } else {
                    AppUtil.showToast(activity, content);
                }
                break;
            case 4097:
                if (type == 1) { // 走成功的请求
                    StrangerInfoActivity.handleFollowResultFor(activity, 4097, 1, content);
                } else {
                    StrangerInfoActivity.handleFollowResultFor(activity, 4097, 0, content);
                }
                break;
            case 4098:
                if (type == 1) { // 走成功的请求
                    StrangerInfoActivity.handleFollowResultFor(activity, 4098, 1, content);
                } else {
                    StrangerInfoActivity.handleFollowResultFor(activity, 4098, 0, content);
                }
                break;
        }
    }
}
