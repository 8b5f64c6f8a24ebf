/*
 * Handles self-info screen messages on the handler's thread and acts only on what 4096. An arg1 of
 * 1 with non-empty text passes that text to updateFollowCounts; any other arg1 shows obj as a
 * toast. All other what values are ignored.
 */
package com.bradeno.tradeowner.contact.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;

class MySelfInfoHandler extends Handler {
    final MySelfInfoActivity activity;

    MySelfInfoHandler(MySelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4096:
                String content = (String) msg.obj;
                // A successful but empty body is dropped without any update or toast.
                if (msg.arg1 == 1) {
                    if (!TextUtils.isEmpty(content)) {
                        activity.updateFollowCounts(content);
                    }
                } else {
                    AppUtil.showToast(activity, content);
                }
                break;
        }
    }
}
