/*
 * Click listener for outgoing messages' avatars; it sends position code 1 to the adapter's
 * positionCallback, which chooses the local party.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import android.view.View;

class ChatPartyClickListener implements View.OnClickListener
{
    final ChatMessageAdapter adapter;
    ChatPartyClickListener(ChatMessageAdapter adapter)
    {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view)
    {
        this.adapter.positionCallback.onPositionChosen(1);
    }
}
