/*
 * Read state of a message's content; ChatMessage.isRead counts only readed as read.
 */
package com.bradeno.tradeowner.tfmessage.business.model.chat;

public enum ContentStatu {
	readed, 
	ContentStatu,
	unRead;
}
