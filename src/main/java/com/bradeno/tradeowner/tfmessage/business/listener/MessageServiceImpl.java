package com.bradeno.tradeowner.tfmessage.business.listener;

import android.content.ContentValues;
import android.text.TextUtils;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.contact.entity.ContactItem;
import com.bradeno.tradeowner.tfmessage.business.model.cache.CachedConversation;
import com.bradeno.tradeowner.tfmessage.business.model.cache.ChatCacheManager;
import com.bradeno.tradeowner.tfmessage.business.model.cache.MessagePageCache;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.MessageStatu;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bradeno.com.database.LocalStore;

/***
 * MessageService的实现：消息记录存在LocalStore，会话缓存在ChatCacheManager，其余向服务端查询
 */
class MessageServiceImpl implements MessageService {
    private static final String TAG = "MessageServiceImpl";

    /**
     * 消息中心的分类：每组消息类型合为一项，项的类型码取ContactItem.toTypeCode
     */
    private static final String[][] CATEGORIES = {
            {AppConstants.smrzMessageKey, AppConstants.freeServiceMessageKey, AppConstants.complaintScoreMessageKey},
            {AppConstants.tradeMessageKey, AppConstants.discountMessageKey},
            {AppConstants.attentionMessageKey},
            {AppConstants.feedbackMessageKey},
            {AppConstants.broadcastMessageKey},
            {AppConstants.walletMessageKey},
            {AppConstants.dispatchOrderMessageKey},
            {AppConstants.friendsRecommendMessageKey}};

    static final String[] CATEGORY_NAMES = {"系统消息", "交易消息", "关注消息", "蓝海助手", "通知广播", "运费宝消息", "找车找货", "好友推荐"};

    static final int[] CATEGORY_TYPES = {ContactItem.TYPE_DEFAULT, ContactItem.TYPE_CODE_2, ContactItem.TYPE_CODE_6,
            ContactItem.TYPE_CODE_7, ContactItem.TYPE_CODE_8, ContactItem.TYPE_CODE_9, ContactItem.TYPE_CODE_12, ContactItem.TYPE_CODE_14};

    private ProgressListener listener;

    @Override
    public void sendMessage(int sessionId, ChatMessage msg, LifecycleHandler lifecycle) {
        getSession(sessionId).appendMessage(msg, lifecycle);
    }

    @Override
    public void sendToPeer(String contactId, ChatMessage msg, LifecycleHandler lifecycle) {
        findSession(contactId).appendMessage(msg, lifecycle);
    }

    @Override
    public List<CachedConversation> getSessions() {
        return ChatCacheManager.getInstance().getConversations();
    }

    @Override
    public List<ChatMessage> getMessages(int sessionId, LifecycleHandler lifecycle) {
        return getSession(sessionId).loadLatestPage(lifecycle);
    }

    @Override
    public void loadOlderMessages(int sessionId, LifecycleHandler lifecycle) {
        getSession(sessionId).loadOlderPage(lifecycle);
    }

    @Override
    public void addSession(CachedConversation session) {
        ChatCacheManager.getInstance().addConversation(session);
    }

    @Override
    public void addMessage(int sessionId, ChatMessage msg) {
        getSession(sessionId).addMessage(msg);
        if (listener != null) {
            listener.onProgress(sessionId);
        }
    }

    /**
     * LocalStore按消息类型标记已读，所以聊天消息整体标为已读
     */
    @Override
    public void markRead(int sessionId) {
        MessagePageCache cache = getSession(sessionId);
        if (cache != null) {
            cache.getConversation().setUnreadCount(0);
        }
        LocalStore.getInstance().markTypesRead(BradenoCommUtil.getOperId(), AppConstants.chatMessageKey);
    }

    @Override
    public MessagePageCache getSession(int sessionId) {
        return ChatCacheManager.getInstance().getConversation(sessionId);
    }

    @Override
    public MessagePageCache findSession(String cacheKey) {
        return ChatCacheManager.getInstance().findConversation(cacheKey);
    }

    @Override
    public String getSavedString(String key) {
        return SaveDataGlobal.getString(key, "");
    }

    /**
     * 已有会话直接返回其id；否则以最近一条聊天记录（没有时以新的负数id）建立会话
     */
    @Override
    public int findOrCreateSession(String partyId, String operatorId, String name) {
        MessagePageCache cache = findSession(operatorId);
        if (cache != null) {
            return cache.getConversation().getId();
        }
        CachedConversation conversation;
        List<ContentValues> records = LocalStore.getInstance().getChatRecords(BradenoCommUtil.getOperId(), operatorId, 1, -1);
        if (records != null && records.size() > 0) {
            conversation = ChatDataMapper.toConversation(records.get(0));
        } else {
            conversation = new CachedConversation();
            conversation.setRid(-(ChatCacheManager.getInstance().size() + 2));
            conversation.setConversationId(operatorId);
            conversation.setTime(System.currentTimeMillis());
        }
        conversation.setNickName(name);
        conversation.setType(ContactItem.TYPE_CODE_5);
        addSession(conversation);
        return conversation.getId();
    }

    @Override
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearSessions() {
        ChatCacheManager.getInstance().clearAll();
    }

    @Override
    public void clearListener() {
        listener = null;
    }

    @Override
    public String fetchUrl(String operatorId) throws BusinessException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("operatorid", operatorId);
        JSONObject json = JsonUtil.convertJsonObj(OKHttpClientUtil.getHttpClientRequest(ApiUrls.headImageUrl, params));
        if (!"success".equals(JsonUtil.getStr(json, "result"))) {
            throw new BusinessException(1, JsonUtil.getStr(json, "msg"));
        }
        String url = JsonUtil.getStr(JsonUtil.getJsonObj(json, "data"), "url");
        SaveDataGlobal.putString(operatorId, url);
        return url;
    }

    @Override
    public String fetchPartyInfo(String partyId, String operatorId) throws BusinessException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", AppConstants.adAppSource);
        params.put("partyid", BradenoCommUtil.getPartyId());
        params.put("viewpartyid", partyId == null ? "" : partyId);
        params.put("viewoperatorid", operatorId);
        JSONObject json = JsonUtil.convertJsonObj(OKHttpClientUtil.getHttpClientRequest(ApiUrls.getUserUrl, params));
        if (!"success".equals(JsonUtil.getStr(json, "result"))) {
            throw new BusinessException(1, JsonUtil.getStr(json, "msg"));
        }
        JSONObject data = JsonUtil.getJsonObj(json, "data");
        return data == null ? "" : data.toString();
    }

    /**
     * 第i个分类的记录，新的在前；好友推荐的owner列存的是推荐类型，按接收人取
     */
    private static List<ContentValues> categoryRecords(int i, String operId, int count) {
        return CATEGORY_TYPES[i] == ContactItem.TYPE_CODE_14
                ? LocalStore.getInstance().getFriendsRecommendRecords(operId, 0, count)
                : LocalStore.getInstance().getRecordsByTypes(operId, 0, count, CATEGORIES[i]);
    }

    /**
     * 每个有消息的分类一项（标题为最新一条的内容），再加上各个聊天会话，按时间新的在前
     */
    @Override
    public List<ContactItem> getNotifications() throws BusinessException {
        String operId = BradenoCommUtil.getOperId();
        List<ContactItem> items = new ArrayList<ContactItem>();
        for (int i = 0; i < CATEGORIES.length; i++) {
            List<ContentValues> latest = categoryRecords(i, operId, 1);
            if (latest == null || latest.size() == 0) {
                continue;
            }
            ContentValues values = latest.get(0);
            ContactItem item = new ContactItem();
            item.setType(CATEGORY_TYPES[i]);
            item.setCode(CATEGORY_TYPES[i]);
            item.setLabel(CATEGORY_NAMES[i]);
            item.setTitle(values.getAsString("content"));
            item.setTime(AppUtil.strToLong(values.getAsString("dateTime")));
            item.setExtra(String.valueOf(LocalStore.getInstance().countUnreadByTypes(operId, CATEGORIES[i])));
            items.add(item);
        }
        // 聊天会话：每个对方一项，取最近一条记录
        List<ContentValues> chats = LocalStore.getInstance().getRecordsByTypes(operId, 0, 1000, new String[]{AppConstants.chatMessageKey});
        List<String> peers = new ArrayList<String>();
        for (ContentValues values : chats) {
            CachedConversation conversation = ChatDataMapper.toConversation(values);
            if (peers.contains(conversation.getCacheKey())) {
                continue;
            }
            peers.add(conversation.getCacheKey());
            conversation.setType(ContactItem.TYPE_CODE_5);
            addSession(conversation);
            items.add(conversation);
        }
        Collections.sort(items);
        LogUtil.i(TAG, "notifications: " + items.size());
        return items;
    }

    @Override
    public String fetchRightReason() throws BusinessException {
        AuthReponse reponse = AuthRight.getInstance().query(0, RightCode.SQUARE_LIAOTIAN);
        if (reponse == null) {
            throw new BusinessException(1);
        }
        return reponse.isSuccess() ? "" : reponse.getMsg();
    }

    /**
     * 剩余免费通话次数：交易列表应答里的 data.freecall.remaintime
     */
    @Override
    public String getRemainCallTime() throws BusinessException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", AppConstants.adAppSource);
        params.put("skipCount", "0");
        params.put("pageSize", "20");
        JSONObject json = JsonUtil.convertJsonObj(OKHttpClientUtil.getHttpClientRequest(ApiUrls.tradeListUrl, params));
        if (!"success".equals(JsonUtil.getStr(json, "result"))) {
            throw new BusinessException(1, JsonUtil.getStr(json, "msg"));
        }
        JSONObject freeCall = JsonUtil.getJsonObj(JsonUtil.getJsonObj(json, "data"), "freecall");
        int remainTime = freeCall == null ? 0 : AppUtil.strToInt(JsonUtil.getStr(freeCall, "remaintime"));
        SaveDataGlobal.putInt("REMAIN_CALL_TIME", remainTime);
        return String.valueOf(remainTime);
    }

    @Override
    public int getUnreadAlertCount() {
        List<String> all = new ArrayList<String>();
        for (String[] category : CATEGORIES) {
            Collections.addAll(all, category);
        }
        all.add(AppConstants.chatMessageKey);
        return LocalStore.getInstance().countUnreadByTypes(BradenoCommUtil.getOperId(), all.toArray(new String[all.size()]));
    }

    @Override
    public int getUnreadTotal() {
        return LocalStore.getInstance().countUnreadByTypes(BradenoCommUtil.getOperId(), AppConstants.chatMessageKey);
    }

    /**
     * 聊天会话删除与对方的全部记录；分类逐条删除该分类的记录
     */
    @Override
    public void deleteNotification(ContactItem item) throws BusinessException {
        String operId = BradenoCommUtil.getOperId();
        if (item instanceof CachedConversation) {
            CachedConversation conversation = (CachedConversation) item;
            LocalStore.getInstance().deleteChatRecords(operId, conversation.getCacheKey());
            ChatCacheManager.getInstance().remove(conversation.getId());
            return;
        }
        for (int i = 0; i < CATEGORY_TYPES.length; i++) {
            if (CATEGORY_TYPES[i] == item.getType()) {
                List<ContentValues> records = categoryRecords(i, operId, 1000);
                for (ContentValues values : records) {
                    LocalStore.getInstance().deleteRecord(values.getAsInteger("rid"));
                }
            }
        }
    }

    /**
     * 重发时先删除原记录；消息另存为一条新记录放入会话，再发送
     */
    @Override
    public ChatMessage saveAndSend(int sessionId, ChatMessage msg, boolean resend) throws BusinessException {
        MessagePageCache cache = getSession(sessionId);
        if (resend) {
            cache.removeMessage(msg, false);
        }
        String target = cache.getConversation().getCacheKey();
        int id = LocalStore.getInstance().insertRecord(ChatDataMapper.toChatValues(BradenoCommUtil.getOperId(), target, msg));
        msg.setLocalId(id);
        msg.updateStatus(MessageStatu.Sending);
        cache.addMessage(msg);
        msg.send(target, null);
        return msg;
    }
}
