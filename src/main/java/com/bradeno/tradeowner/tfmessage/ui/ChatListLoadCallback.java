/*
 * Receives the loaded message list for the chat screen. On the first delivery it builds the
 * ChatMessageAdapter, connects it to the activity and the list view, and scrolls to the newest
 * row. Later deliveries only replace the adapter's items.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class ChatListLoadCallback extends LifecycleHandler
{
    final ChatActivity activity;
    ChatListLoadCallback(ChatActivity activity, Object owner)
    {
        super(owner);
        this.activity = activity;
    }
    @Override
    public void onData(Object data)
    {
        // data must be a List; any other type fails at this cast.
        List messages = (List)data;
        if(messages.size() > 0)
        {
            Map<String, String> params = new HashMap<>();
            params.put("Entry", String.valueOf(messages.size()));
            // A non-empty list reports the chatEntry event to the activity.
            this.activity.onEvent("chatEntry", "消息条目");
        }
        if(this.activity.messageAdapter == null)
        {
            // The ChatContactSelectCallback wraps this callback, and that is how avatar taps in
            // the list reach the activity's conversation and party loader.
            this.activity.messageAdapter = new ChatMessageAdapter(this.activity, messages, this.activity.expressionTexts, this.activity.expressionNames, this.activity.conversation.getConversation().getOperatorId(), new ChatContactSelectCallback(this));
            this.activity.messageAdapter.setActionListener(this.activity);
            this.activity.listView.setAdapter(this.activity.messageAdapter);
            // getCount() - 1 selects the last row; for an empty list that is -1.
            this.activity.listView.setSelection(this.activity.messageAdapter.getCount() - 1);
            return;
        }
        this.activity.messageAdapter.setItems(messages);
    }
    @Override
    public void onError(int code, String message){}
}
