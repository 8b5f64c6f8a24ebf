/*
 * Click listener for incoming messages' avatars; it sends position code 2 to the adapter's
 * positionCallback.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import android.view.View;

class ChatOperatorClickListener implements View.OnClickListener
{
    final ChatMessageAdapter adapter;
    ChatOperatorClickListener(ChatMessageAdapter adapter)
    {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view)
    {
        this.adapter.positionCallback.onPositionChosen(2);
    }
}
