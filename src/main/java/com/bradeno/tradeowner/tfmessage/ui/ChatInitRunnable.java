/*
 * Runnable that, when run, only asks the owning chat activity to load its messages.
 */
package com.bradeno.tradeowner.tfmessage.ui;

class ChatInitRunnable implements Runnable
{
    final ChatActivity activity;
    ChatInitRunnable(ChatActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void run()
    {
        this.activity.loadMessages();
    }
}
