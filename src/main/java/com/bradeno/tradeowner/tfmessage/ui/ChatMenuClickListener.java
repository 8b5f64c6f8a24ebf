package com.bradeno.tradeowner.tfmessage.ui;

import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;
import com.bradeno.view.TabPopupWindow;

/**
 * Sends a pop-up menu choice for one message to the adapter's current action listener. The first
 * tag deletes the message, the second opens it and the third resends it; any other tag does
 * nothing.
 */
class ChatMenuClickListener implements TabPopupWindow.OnItemSelectListener {
	final ChatMessageAdapter adapter;
	final String firstTag;
	final ChatMessage message;
	final String secondTag;
	final String thirdTag;

	ChatMenuClickListener(ChatMessageAdapter adapter, String firstTag, ChatMessage message, String secondTag,
			String thirdTag) {
		this.adapter = adapter;
		this.firstTag = firstTag;
		this.message = message;
		this.secondTag = secondTag;
		this.thirdTag = thirdTag;
	}

	@Override
	public void onItemSelected(int index, String tag) {
		// Tags are checked in order with equals, so the constructor's tags must be non-null. The
		// listener is read at selection time, so one set after the menu was built is still used.
		if (firstTag.equals(tag))
			adapter.actionListener.onDelete(message);
		else if (secondTag.equals(tag))
			adapter.actionListener.onOpen(message);
		else if (thirdTag.equals(tag))
			adapter.actionListener.onResend(message);
	}

}
