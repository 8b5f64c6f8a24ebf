/*
 * Runnable that scrolls the message list to its last row; messageAdapter must already exist when
 * it runs.
 */
package com.bradeno.tradeowner.tfmessage.ui;

class ChatScrollToEndTask implements Runnable
{
    final ChatActivity activity;
    ChatScrollToEndTask(ChatActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void run()
    {
        this.activity.listView.setSelection(this.activity.messageAdapter.getCount() - 1);
    }
}
