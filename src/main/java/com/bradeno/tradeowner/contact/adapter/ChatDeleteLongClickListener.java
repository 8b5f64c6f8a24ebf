package com.bradeno.tradeowner.contact.adapter;

import android.view.View;

import com.bradeno.tradeowner.contact.entity.ChatMessage;

/**
 * 长按一条对话消息：弹出删除确认
 */
class ChatDeleteLongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;
    final ChatMessage item;
    final int position;

    ChatDeleteLongClickListener(ChatAdapter adapter, ChatMessage item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.showDeleteDialog(item, position);
        return true;
    }
}
