/*
 * Handles the confirm button. It deletes the local chat records for the activity's operatorId and
 * currentChat, then shows a notice whose button ClearChatDoneListener handles.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.bradeno.tradeowner.common.util.DialogHelper;

import bradeno.com.database.LocalStore;

class ClearChatConfirmListener implements DialogInterface.OnClickListener {

    final ClearChatClickListener clearClickListener;

    ClearChatConfirmListener(ClearChatClickListener clearClickListener) {
        this.clearClickListener = clearClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // If either id is empty, nothing is deleted and no notice appears, so the activity stays
        // open.
        if (!TextUtils.isEmpty(clearClickListener.activity.operatorId) && !TextUtils.isEmpty(clearClickListener.activity.currentChat)) {
            LocalStore.getInstance().deleteChatRecords(clearClickListener.activity.operatorId, clearClickListener.activity.currentChat);
            DialogHelper.showAlertDialog(clearClickListener.activity, "消息", "聊天记录已清除", new ClearChatDoneListener(this));
        }
    }
}
