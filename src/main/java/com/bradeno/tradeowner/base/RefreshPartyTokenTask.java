/*
 * Runnable that calls TFPartyApi.refreshPartyToken with the activity, so the refresh can be posted
 * or scheduled.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.tradeowner.common.api.TFPartyApi;

class RefreshPartyTokenTask implements Runnable{
	final BaseWebViewActivity activity;

	RefreshPartyTokenTask(final BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TFPartyApi.refreshPartyToken(this.activity);
	}
}
