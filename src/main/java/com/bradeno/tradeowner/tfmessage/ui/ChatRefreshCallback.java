/*
 * On any data result it asks the existing message adapter to redraw. The payload is ignored, and
 * nothing happens when there is no adapter yet or when an error arrives.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class ChatRefreshCallback extends LifecycleHandler
{
	final ChatActivity activity;
	ChatRefreshCallback(ChatActivity activity, Object owner)
	{
		super(owner);
        this.activity = activity;
	}
	@Override
	public void onData(Object data)
	{
		if (activity.messageAdapter != null) {
			activity.messageAdapter.notifyDataSetChanged();
        }
	}

	@Override
	public void onError(int code, String message)
	{
	}
}
