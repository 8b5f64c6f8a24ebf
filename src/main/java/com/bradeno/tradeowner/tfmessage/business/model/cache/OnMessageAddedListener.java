/*
 * Callback that MessagePageCache.addMessage invokes for each non-null message it adds.
 */
package com.bradeno.tradeowner.tfmessage.business.model.cache;

import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;

public interface OnMessageAddedListener {
    public void onMessageAdded(ChatMessage msg);
}
