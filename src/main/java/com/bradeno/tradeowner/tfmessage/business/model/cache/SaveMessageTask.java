/*
 * Background task behind ChatHistoryCache.appendMessage: it checks the message's file, updates the
 * conversation preview, stores the message, adds it to the page and sends it with the
 * conversation's cacheKey.
 */
package com.bradeno.tradeowner.tfmessage.business.model.cache;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;
import bradeno.com.database.LocalStore;

class SaveMessageTask extends BackgroundTask {
    final ChatHistoryCache cache;
    final ChatMessage message;
    final LifecycleHandler resultHandler;

    SaveMessageTask(ChatHistoryCache c, LifecycleHandler lifecycle, ChatMessage msg, LifecycleHandler result) {
        super(lifecycle);
        cache = c;
        message = msg;
        resultHandler = result;
    }

    @Override
    public void doInBackground() throws BusinessException {
        if (!message.fileExists()) {
            // A missing file stops the task before the conversation, store or page is touched.
            throw new BusinessException(2);
        }
        cache.conversation.setTime(message.getTime());
        cache.conversation.setTitle(message.getPreviewText());
        int id = LocalStore.getInstance().insertRecord(ChatDataMapper.toChatValues(BradenoCommUtil.getOperId(),cache.conversation.getCacheKey(), message));
        // Set before addToList, which may take it as oldestId, and before send.
        message.setLocalId(id);
        // addToList rather than addMessage, so no OnMessageAddedListener is notified here.
        cache.addToList(message);
        message.send(cache.getConversation().getCacheKey(), resultHandler);
    }
}
