/*
 * Runnable that calls TFPartyApi.stopParty with the activity, so the call can be posted or
 * scheduled.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.tradeowner.common.api.TFPartyApi;

class StopPartyTask implements Runnable{
	final BaseWebViewActivity activity;

	StopPartyTask(final BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TFPartyApi.stopParty(this.activity);
	}
}
