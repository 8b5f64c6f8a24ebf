/*
 * Asks the user to confirm clearing the chat history. The deletion itself happens in
 * ClearChatConfirmListener, which receives this listener so it can reach the activity.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

import com.bradeno.tradeowner.common.util.DialogHelper;

class ClearChatClickListener implements View.OnClickListener {

    final MoreActionsActivity activity;

    ClearChatClickListener(MoreActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.showConfirmDialog(activity, "确认", "是否清空聊天记录", new ClearChatConfirmListener(this));
    }
}
