/*
 * Runnable that calls TFPartyApi.pauseParty with the activity, so the call can be posted or
 * scheduled.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.tradeowner.common.api.TFPartyApi;

class PausePartyTask implements Runnable{
	final BaseWebViewActivity activity;

	PausePartyTask(final BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() { 
		TFPartyApi.pauseParty(this.activity);
	}
}
