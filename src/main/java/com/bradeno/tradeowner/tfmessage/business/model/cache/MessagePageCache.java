/*
 * Per-conversation page of chat messages kept oldest first, with oldestId as the paging cursor
 * into the local store. Changes in addToList, removeMessage and the page tasks run under the
 * shared lock. Loading and appending do nothing here and are overridden by ChatHistoryCache;
 * addMessage is the path that also notifies the listener.
 */
package com.bradeno.tradeowner.tfmessage.business.model.cache;

import com.bradeno.baselib.utils.FileAction;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;
import bradeno.com.database.LocalStore;

import java.util.ArrayList;
import java.util.List;

public class MessagePageCache {
    protected static final int PAGE_SIZE = 20;

    /**
     * Null until a page loads or a message is added, which isEmpty and loadOlderPage tell apart
     * from an empty list.
     */
    protected List<ChatMessage> messages;
    protected CachedConversation conversation;
    private OnMessageAddedListener listener;

    protected byte[] lock = new byte[0];
    /**
     * Local id of the oldest message held; -1 until set, which is also the cursor the first page
     * query passes.
     */
    protected int oldestId = -1;

    public MessagePageCache(CachedConversation session) {
        conversation = session;
    }

    public CachedConversation getConversation() {
        return conversation;
    }

    public void setListener(OnMessageAddedListener l) {
        listener = l;
    }

    public List<ChatMessage> loadLatestPage(LifecycleHandler handler) {
        return null;
    }

    /***
     * 加载更旧的聊天记录
     */
    public void loadOlderPage(LifecycleHandler handler) {
    }

    protected void addToList(ChatMessage msg) {
        synchronized (lock) {
            // The first message into a new or empty list is also the oldest, so it becomes the
            // cursor.
            if (messages == null) {
                messages = new ArrayList<ChatMessage>();
                oldestId = msg.getLocalId();
            } else if (messages.isEmpty()) {
                oldestId = msg.getLocalId();
            }
            messages.add(msg);
        }
    }

    /**
     * Requires a list to exist. Example: with 21 to 40 held, removing 30 deletes its record, pulls
     * in 20 at the front, sets oldestId to 20 and returns 20, or null when nothing older exists.
     */
    public ChatMessage removeMessage(ChatMessage message, boolean deleteFile) {
        ChatMessage next = null;
        if (message != null) {
            LocalStore.getInstance().deleteRecord(message.getLocalId());
            if (deleteFile) {
                FileAction.deleteFile(message.getFilePath());
            }
            synchronized (lock) {
                messages.remove(message);
                List<ChatMessage> tempList = ChatDataMapper.toChatMessages(LocalStore.getInstance().getChatRecords(
                        BradenoCommUtil.getOperId(), getConversation().getCacheKey(), 1, oldestId));
                if (tempList.size() > 0) {
                    next = tempList.get(0);
                    messages.add(0, next);
                    oldestId = next.getLocalId();
                } else {
                    next = null;
                }
            }
            // The newest remaining message, at the end of the list, sets the conversation's
            // preview text and time.
            if (messages.size() > 0) {
                ChatMessage msg = messages.get(messages.size() - 1);
                conversation.setTitle(msg.getPreviewText());
                conversation.setTime(msg.getTime());
            }
        }

        return next;
    }

    public void appendMessage(ChatMessage message, LifecycleHandler handler) {

    }

    public void addMessage(ChatMessage msg) {
        if (msg != null) {
            addToList(msg);
            if (listener != null) {
                listener.onMessageAdded(msg);
            }
        }
    }

    public void clearMessages() {
        // Only resets the conversation's sort flag to 0; the list and stored records are left as
        // they are.
        conversation.setSortFlag(0);
    }

    public boolean isEmpty() {
        return messages != null && messages.isEmpty();
    }
}
