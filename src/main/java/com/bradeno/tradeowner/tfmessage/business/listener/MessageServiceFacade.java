/*
 * Single entry point for chat history and message-centre operations, built on one
 * MessageServiceImpl held in chatStore. Some calls delegate straight to chatStore and return its
 * result; others only construct a task from this package, passing this facade and the caller's
 * handler as both lifecycle and result target, and the task later reads chatStore and posts its
 * result as message 1000. createMessageFromRecord converts a stored contact-entity message into
 * the chat model subclass that matches its content type.
 */
package com.bradeno.tradeowner.tfmessage.business.listener;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.contact.entity.ContactItem;
import com.bradeno.tradeowner.tfmessage.business.model.cache.CachedConversation;
import com.bradeno.tradeowner.tfmessage.business.model.cache.MessagePageCache;
import com.bradeno.tradeowner.tfmessage.business.model.chat.AudioMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.FileMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ImageMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.MessageUtils;
import com.bradeno.tradeowner.tfmessage.business.model.chat.TextMessage;

import java.util.List;

/***
 * 聊天记录操作的封装类，耗时操作放在后台任务中执行
 *
 */
public class MessageServiceFacade {
	/**
	 * Package-private because every task in this package reads it through its service field at run
	 * time, so replacing it changes what tasks already created will call.
	 */
	MessageService chatStore;

    private MessageServiceFacade() {
        chatStore = new MessageServiceImpl();
    }

    /**
     * Holder idiom: the JVM initializes this nested class, creating the facade and its store, on
     * the first getInstance call, and class initialization runs only once even under concurrent
     * first calls.
     */
    private static class InstanceHolder {
        static MessageServiceFacade instance = new MessageServiceFacade();
	}

    /**
	 * 单例对象的唯一接口
	 * 
	 * @return
	 */
    public static MessageServiceFacade getInstance() {
        return InstanceHolder.instance;
	}

    public void sendMessage(int sessionId, ChatMessage msg, LifecycleHandler lifecycle) {
        chatStore.sendMessage(sessionId, msg, lifecycle);
	}

    public void sendMessageToContact(String contactId, ChatMessage msg, LifecycleHandler lifecycle) {
        chatStore.sendToPeer(contactId, msg, lifecycle);
    }

    public List<CachedConversation> getConversations() {
        return chatStore.getSessions();
    }

    public List<ChatMessage> loadHistory(int sessionId, LifecycleHandler lifecycle) {
        return chatStore.getMessages(sessionId, lifecycle);
    }

    public void loadOlderMessages(int sessionId, LifecycleHandler lifecycle) {
        chatStore.loadOlderMessages(sessionId, lifecycle);
    }

    public void loadConversations(LifecycleHandler lifecycle) {
        // The task is built and not kept; the list comes back later on the handler as message
        // 1000, never as a return value.
        new LoadContactsTask(this, lifecycle, lifecycle);
	}

    public void addConversation(CachedConversation session) {
        chatStore.addSession(session);
    }

    public void saveMessage(int sessionId, ChatMessage msg) {
        chatStore.addMessage(sessionId, msg);
    }

    public void resendMessage(int localId, ChatMessage msg, LifecycleHandler lifecycle) {
        // Same path as a first send but with isResend true, which SendChatMessageTask forwards to
        // chatStore.saveAndSend.
        sendChatMessage(localId, msg, true, lifecycle);
    }

    public void sendChatMessage(int localId, ChatMessage msg, boolean isResend, LifecycleHandler lifecycle) {
        new SendChatMessageTask(this, lifecycle, localId, msg, isResend, lifecycle);
    }

    public void saveContact(ContactItem item, LifecycleHandler lifecycle) {
        // The task it builds passes the item to chatStore.deleteNotification and then posts an
        // empty message 1000 with no payload.
        new SaveContactTask(this, lifecycle, item, lifecycle);
	}

    public void markRead(int sessionId) {
        chatStore.markRead(sessionId);
    }

    public MessagePageCache getConversation(int sessionId) {
        return chatStore.getSession(sessionId);
    }

    public MessagePageCache findConversation(String cacheKey) {
        return chatStore.findSession(cacheKey);
	}

    public void fetchAvatarUrl(String operatorId, LifecycleHandler lifecycle) {
        new FetchAvatarUrlTask(this, lifecycle, operatorId, lifecycle);
    }

    public void fetchPartyInfo(String partyId, String operatorId, LifecycleHandler lifecycle) {
        new FetchPartyInfoTask(this, lifecycle, partyId, operatorId, lifecycle);
    }

    public void loadRemainCallTime(LifecycleHandler lifecycle) {
        new LoadRemainCallTimeTask(this, lifecycle, lifecycle);
    }

    public void loadRightReason(LifecycleHandler lifecycle) {
        new LoadRightReasonTask(this, lifecycle, lifecycle);
    }

    public String getSavedAvatarUrl(String operatorId) {
        return chatStore.getSavedString(operatorId);
	}

    public int findOrCreateConversation(String partyId, String operatorId, String name) {
        return chatStore.findOrCreateSession(partyId, operatorId, name);
	}

    public void setListener(ProgressListener listener) {
        chatStore.setListener(listener);
	}

    public void clearCache() {
        chatStore.clearSessions();
	}

    public void clearListener() {
        chatStore.clearListener();
	}

    /**
     * 消息中心分类的名称，与getNotifications相同
     */
    public String getCategoryName(int type) {
        // Linear scan of two parallel arrays where the first matching index wins, e.g. a type
        // equal to CATEGORY_TYPES[2] yields CATEGORY_NAMES[2]; CATEGORY_NAMES must be at least as
        // long as CATEGORY_TYPES.
        for (int i = 0; i < MessageServiceImpl.CATEGORY_TYPES.length; i++) {
            if (MessageServiceImpl.CATEGORY_TYPES[i] == type) {
                return MessageServiceImpl.CATEGORY_NAMES[i];
            }
        }
        return ContactItem.toTypeName(type);
    }

    public void loadUnreadCount(LifecycleHandler lifecycle) {
        new LoadUnreadCountTask(this, lifecycle, lifecycle);
    }

    public void loadTotalCount(LifecycleHandler lifecycle) {
        new LoadTotalCountTask(this, lifecycle, lifecycle);
    }

    /**
     * record.getContent() must be non-null, since it is split before the content type is checked.
     */
    public ChatMessage createMessageFromRecord(com.bradeno.tradeowner.contact.entity.ChatMessage record) {
        ChatMessage msg;
        String contentType = record.getContentType();
        String[] arris = record.getContent().split(",");
        if (AppConstants.contentTypeImage.equals(contentType)) {
            msg = new ImageMessage();
            MessageUtils.parseContent(msg, record.getContent());
        } else if (AppConstants.contentTypeVoice.equals(contentType)) {
            msg = new AudioMessage();
            // Example: content "p,q,12" sets duration 12 and path "p"; with fewer than three
            // pieces the index error is swallowed here as well.
            try {
                ((AudioMessage) msg).setDuration(Integer.valueOf(arris[2]));
            } catch (Exception e) {
                // 时长解析失败时保留默认值
            }
            msg.setFilePath(arris[0]);
        } else if (AppConstants.contentTypePrompt.equals(contentType)) {
            msg = new TextMessage();
            // Prompt records carry their link in the extra field, not in content.
            msg.setUrl(record.getExtra());
        } else {
            // Any content type matching none of the three constants lands here, with the whole
            // content string as the file path.
            msg = new FileMessage();
            msg.setFilePath(record.getContent());
        }
        // Copied for every type: the time is parsed from the record's nickname field, the
        // extension taken from its thumb URL and the local id from its message type.
        msg.setTime(AppUtil.strToLong(record.getNickname()));
        msg.setExtension(record.getThumbUrl());
        msg.setLocalId(record.getMsgType());
        return msg;
    }
}
