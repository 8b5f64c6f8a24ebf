/*
 * Conversation entry that reuses ContactItem's fields under chat-record names: code is the
 * conversation id, extra the party's name, title the latest content and time the latest timestamp.
 * cacheKey is the key ChatCacheManager.findConversation and the page tasks query by.
 */
package com.bradeno.tradeowner.tfmessage.business.model.cache;

import com.bradeno.tradeowner.contact.entity.ContactItem;

public class CachedConversation extends ContactItem {
    private String cacheKey;// 对方操作员id

    private Integer unreadCount;// 未读条数
	
	public String getCacheKey() {
		return cacheKey;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}
	
	@Override
	public int getType() {
		// Fixed type 5 for every conversation, overriding ContactItem's.
		return 5;
	}

	/*
	 * 由消息记录转换时用的列名写法（ChatDataMapper）
	 */

	public int getId() {
		return getCode();
	}

	public void setRid(Integer rid) {
		setCode(rid);
	}

	public Integer getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(Integer unreadCount) {
		this.unreadCount = unreadCount;
	}

	public void setDateTime(long dateTime) {
		setTime(dateTime);
	}

	// 对方名称存在extra里
	public String getPartyName() {
		return getExtra();
	}

	public void setNickName(String nickName) {
		setExtra(nickName);
	}

	public void setContent(String content) {
		setTitle(content);
	}

	public String getOperatorId() {
		return cacheKey;
	}

	/**
	 * Writes the same field as setCacheKey, so a conversation id and an operator id cannot be held
	 * apart.
	 */
	public void setConversationId(String conversationId) {
		this.cacheKey = conversationId;
	}
}
