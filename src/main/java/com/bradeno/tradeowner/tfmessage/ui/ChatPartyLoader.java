/*
 * PartyInfoLoader that ChatContactSelectCallback creates for each avatar tap; its result callback
 * does nothing.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import com.bradeno.square.common.data.PartyInfoLoader;

class ChatPartyLoader extends PartyInfoLoader
{
    final ChatContactSelectCallback parent;
    ChatPartyLoader(ChatContactSelectCallback parent)
    {
        this.parent = parent;
    }
    @Override
    public void onResult(int result){}
}
