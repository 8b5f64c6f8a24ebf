package com.bradeno.tradeowner.tfmessage.ui;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;

/**
 * Callback tied to a lifecycle for reloading one chat message. Returned data replaces the original
 * message in the activity's adapter, null data removes it, and an error leaves the list unchanged.
 */
class ChatMessageLoadCallback extends LifecycleHandler {
	final ChatActivity activity;
	final ChatMessage message;

	ChatMessageLoadCallback(ChatActivity activity, Object lifecycle, ChatMessage message) {
		super(lifecycle);
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onData(Object data) {
		if (data != null) {
			ChatMessage m = (ChatMessage) data;
			// replaceItem places the new message at index 0 and then removes the old one.
			activity.messageAdapter.replaceItem(m, message);
		} else {
			activity.messageAdapter.removeItem(this.message);
		}
	}

	@Override
	public void onError(int code, String msg) {
	}
	

}
