/*
 * Stores the remaining call count from the response on the activity, where ChatPhoneLookupCallback
 * reads it. Errors leave the previous value in place.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class ChatRemainCallTimeCallback extends LifecycleHandler
{
	final ChatActivity activity;
	ChatRemainCallTimeCallback(ChatActivity activity, Object owner)
	{
		super(owner);
        this.activity = activity;
	}
	@Override
	public void onData(Object data)
	{
		// The response's string form must parse as an integer; otherwise Integer.valueOf throws
		// NumberFormatException.
		this.activity.remainCallTime = Integer.valueOf(data.toString());
	}

	@Override
	public void onError(int code, String message)
	{
	}
}
