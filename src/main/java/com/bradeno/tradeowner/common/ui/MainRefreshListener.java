package com.bradeno.tradeowner.common.ui;

import com.bradeno.tradeowner.trade.interf.Reloadable;

/**
 * Reload reopens the party client through MainActivity.openPartyClient.
 */
class MainRefreshListener implements Reloadable {

	final MainActivity mainActivity;

	MainRefreshListener(MainActivity paramMainActivity) {
		this.mainActivity = paramMainActivity;
	}

	@Override
	public void reload() {
        this.mainActivity.openPartyClient();
	}
}
