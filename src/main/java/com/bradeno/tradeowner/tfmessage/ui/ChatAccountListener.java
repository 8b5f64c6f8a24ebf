/*
 * Re-initialises party data through TFPartyApi whenever reload is called, using the chat activity
 * as the context.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.trade.interf.Reloadable;

class ChatAccountListener implements Reloadable
{
	final ChatActivity activity;
	ChatAccountListener(ChatActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void reload()
	{
		TFPartyApi.initParty(this.activity);
	}
}
