/*
 * Holds the display state of one conversation in the session list as plain fields with no logic;
 * every getter returns exactly what its setter stored.
 */
package com.bradeno.tradeowner.contact.entity;

//会话
public class ContactSession {
	private String sessionId;// 会话id

	private String title;// 会话名称

	private String subtitle;// 副标题

	private String avatarUrl;// 头像地址

	private String lastMessage;// 最后一条消息

	/**
	 * Kept as a string, and nothing in this class parses or compares it.
	 */
	private String lastTime;// 最后消息时间

	/**
	 * Unread state is kept as ready-to-show text rather than a count, so nothing here adds or
	 * compares unread numbers.
	 */
	private String unreadText;

	private String groupType;// 群类型

	/**
	 * Both this flag and muted default to false until set.
	 */
	private boolean top;// 是否置顶

	private boolean muted;// 是否被禁言

	/**
	 * Null until setDraft is called; nothing here tells a null draft apart from an empty one.
	 */
	private String draft;// 草稿

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getLastMessage() {
		return lastMessage;
	}

	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public String getUnreadText() {
		return unreadText;
	}

	public void setUnreadText(String unreadText) {
		this.unreadText = unreadText;
	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public boolean isMuted() {
		return muted;
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	public String getDraft() {
		return draft;
	}

	public void setDraft(String draft) {
		this.draft = draft;
	}
}
