/*
 * Runnable that copies one contact ChatMessage record into the messaging layer. run finds the
 * receiver's cached conversation through MessageServiceFacade, converts the record into the chat
 * model message and saves it under that conversation's id, so with no cache the record is dropped.
 */
package com.bradeno.tradeowner.common.service;

import com.bradeno.tradeowner.contact.entity.ChatMessage;
import com.bradeno.tradeowner.tfmessage.business.listener.MessageServiceFacade;
import com.bradeno.tradeowner.tfmessage.business.model.cache.MessagePageCache;

class ChatSaveTask implements Runnable {
    final MessagePushHandler owner;
    final ChatMessage contact;

    ChatSaveTask(MessagePushHandler owner, ChatMessage contact) {
        this.owner = owner;
        this.contact = contact;
    }

    @Override
    public void run() {
        // Only adds the record when a conversation for the receiver is already cached
        MessagePageCache cache = MessageServiceFacade.getInstance().findConversation(contact.getReceiverName());
        if (cache != null) {
            // Fully qualified because the chat model class shares the simple name ChatMessage with
            // the imported record type.
            com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage msg = MessageServiceFacade.getInstance().createMessageFromRecord(contact);
            MessageServiceFacade.getInstance().saveMessage(cache.getConversation().getId(), msg);
        }
    }
}
