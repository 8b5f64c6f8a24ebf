/*
 * Runnable that calls TFPartyApi.startParty with the activity, so the call can be posted or
 * scheduled.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.tradeowner.common.api.TFPartyApi;

class StartPartyTask implements Runnable{
	final BaseWebViewActivity activity;

	StartPartyTask(final BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TFPartyApi.startParty(this.activity);
	}
}
