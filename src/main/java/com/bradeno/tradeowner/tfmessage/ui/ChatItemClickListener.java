package com.bradeno.tradeowner.tfmessage.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping any row of the chat list closes the input areas: it hides the keyboard, the emotion
 * panel and the app panel. The position and id are ignored.
 */
class ChatItemClickListener implements AdapterView.OnItemClickListener {
	final ChatActivity activity;

	ChatItemClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> list, View listItem, int position, long id) {
		activity.hideKeyboard();
		activity.hideEmotionPanel();
		activity.appPanel.setVisibility(View.GONE);
	}
}
