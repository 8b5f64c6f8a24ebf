/*
 * MessagePageCache subclass whose loads and saves each start a background task that shares this
 * cache's list, cursor and lock.
 */
package com.bradeno.tradeowner.tfmessage.business.model.cache;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;

import java.util.List;

public class ChatHistoryCache extends MessagePageCache {
    public ChatHistoryCache(CachedConversation session) {
        super(session);
    }

    /***
     * 加载最新聊天记录
     */
    @Override
    public List<ChatMessage> loadLatestPage(LifecycleHandler handler) {
        new LoadLatestPageTask(this, handler, handler);
        // Returns the list as it stands when the task is created, which may still be null; the
        // loaded page arrives as message 1000.
        return messages;
    }

    /***
     * 加载更旧的聊天记录
     */
    @Override
    public void loadOlderPage(LifecycleHandler handler) {
        if (messages == null) {
            // LoadOlderPageTask inserts into the existing list, so without one the first page is
            // loaded instead.
            loadLatestPage(handler);
        } else {
            new LoadOlderPageTask(this, handler, handler);
        }
    }

    @Override
    public void appendMessage(ChatMessage message, LifecycleHandler handler) {
        super.appendMessage(message, handler);
        // A null message starts no save.
        if (message != null) {
            new SaveMessageTask(this, handler, message, handler);
        }
    }
}
