/*
 * Handles the result of loading older chat history while the list is refreshing. On data it ends
 * the refresh, replaces the adapter's items and keeps the view at the row that was on top before.
 * On error it ends the refresh and shows a no-data toast.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

import java.util.List;

class ChatMoreHistoryCallback extends LifecycleHandler
{
	final ChatActivity activity;
	ChatMoreHistoryCallback(ChatActivity activity, Object owner)
	{
		super(owner);
        this.activity = activity;
	}
	@Override
	public void onData(Object data)
	{
		activity.listView.finishRefresh();
		List messages = (List)data;
		// The new list is taken to be the old one with older messages in front; for example, 30
		// returned while 20 are shown selects row 10.
		int addedCount = messages.size() - activity.messageAdapter.getCount();
		activity.messageAdapter.setItems(messages);
		activity.listView.setSelection(addedCount);
	}

	@Override
	public void onError(int code, String message)
	{
		activity.listView.finishRefresh();
		activity.showToast(activity.getString(R.string.transfarmsg_tip_nulldata));
	}
}
