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

	@Override
	public String getType(){
		return AppConstants.contentTypePrompt;
	}
}
