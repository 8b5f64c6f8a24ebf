/*
 * Runnable wrapper that calls TFPartyApi.initParty with the activity, so the call can be posted or
 * scheduled.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.tradeowner.common.api.TFPartyApi;

class InitPartyTask implements Runnable{
	final BaseWebViewActivity activity;

	InitPartyTask(final BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TFPartyApi.initParty(this.activity);
	}
}
