/*
 * Prompt message whose text is kept in body; getUrl, setUrl and setFromTo all read or write that
 * one field instead of the base url.
 */
package com.bradeno.tradeowner.tfmessage.business.model.chat;

import com.bradeno.tradeowner.common.session.AppConstants;

public class TextMessage extends ChatMessage{

	private String body;

	@Override
	public String getUrl() {
		return body;
	}

	@Override
	public void setUrl(String body) {
		this.body = body;
	}

	public TextMessage(){
	}

	// 提示消息的正文存在记录的from_to列
	public void setFromTo(String fromTo) {
		this.body = fromTo;
	}

	@Override
	public String getType(){
		return AppConstants.contentTypePrompt;
	}
}
