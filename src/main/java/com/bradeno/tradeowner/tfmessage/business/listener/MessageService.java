package com.bradeno.tradeowner.tfmessage.business.listener;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.contact.entity.ContactItem;
import com.bradeno.tradeowner.tfmessage.business.model.cache.CachedConversation;
import com.bradeno.tradeowner.tfmessage.business.model.cache.MessagePageCache;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;

import java.util.List;

/***
 * 会话与消息的存取：本地记录（LocalStore）、会话缓存（ChatCacheManager）和服务端接口
 */
public interface MessageService {

    /** 在会话里发送一条消息（保存后发送） */
    void sendMessage(int sessionId, ChatMessage msg, LifecycleHandler lifecycle);

    /** 向对方操作员发送一条消息 */
    void sendToPeer(String contactId, ChatMessage msg, LifecycleHandler lifecycle);

    List<CachedConversation> getSessions();

    /** 最新一页聊天记录，加载完成后通过lifecycle返回 */
    List<ChatMessage> getMessages(int sessionId, LifecycleHandler lifecycle);

    /** 加载更早的一页聊天记录 */
    void loadOlderMessages(int sessionId, LifecycleHandler lifecycle);

    void addSession(CachedConversation session);

    /** 收到的消息加入会话 */
    void addMessage(int sessionId, ChatMessage msg);

    void markRead(int sessionId);

    MessagePageCache getSession(int sessionId);

    MessagePageCache findSession(String cacheKey);

    /** 本地保存的字符串（如操作员头像地址） */
    String getSavedString(String key);

    /** 找到或新建与对方操作员的会话，返回会话id */
    int findOrCreateSession(String partyId, String operatorId, String name);

    void setListener(ProgressListener listener);

    void clearSessions();

    void clearListener();

    /** 取操作员头像地址并保存 */
    String fetchUrl(String operatorId) throws BusinessException;

    /** 取会员（操作员）的基本信息，JSON文本 */
    String fetchPartyInfo(String partyId, String operatorId) throws BusinessException;

    /** 消息中心的分类列表 */
    List<ContactItem> getNotifications() throws BusinessException;

    /** 聊天权限不足的原因，有权限时为空 */
    String fetchRightReason() throws BusinessException;

    /** 剩余免费通话次数 */
    String getRemainCallTime() throws BusinessException;

    /** 所有未读消息数 */
    int getUnreadAlertCount();

    /** 未读聊天消息数 */
    int getUnreadTotal();

    /** 删除一个分类（或会话）的全部消息 */
    void deleteNotification(ContactItem item) throws BusinessException;

    /** 保存并发送（重发时先删除原记录），返回保存后的消息 */
    ChatMessage saveAndSend(int sessionId, ChatMessage msg, boolean resend) throws BusinessException;
}
