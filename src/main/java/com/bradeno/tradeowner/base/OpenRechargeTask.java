/*
 * Runnable wrapper around WalletFacade.openRecharge for the activity, letting the recharge screen
 * be opened from posted work.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.tradeowner.common.api.WalletFacade;

class OpenRechargeTask implements Runnable{
	final BaseWebViewActivity activity;

	OpenRechargeTask(final BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		 WalletFacade.openRecharge(this.activity);
	}
}
