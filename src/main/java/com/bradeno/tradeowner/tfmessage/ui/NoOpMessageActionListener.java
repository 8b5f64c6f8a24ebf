package com.bradeno.tradeowner.tfmessage.ui;

import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;

/**
 * Default action listener whose four callbacks do nothing, so the adapter can call actionListener
 * before setActionListener supplies a real one.
 */
class NoOpMessageActionListener implements BaseMessageAdapter.MessageActionListener {
	final BaseMessageAdapter adapter;

	NoOpMessageActionListener(BaseMessageAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onDelete(ChatMessage msg) {
	}

	@Override
	public void onResend(ChatMessage msg) {
	}

	@Override
	public void onOpen(ChatMessage msg) {
	}

	@Override
	public void onCancel(ChatMessage msg) {
	}
	

}
