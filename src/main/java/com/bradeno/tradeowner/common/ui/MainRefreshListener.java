/*
 * Reloadable that, when reload is called, has MainActivity run openPartyClient again.
 */
package com.bradeno.tradeowner.common.ui;

import com.bradeno.tradeowner.trade.interf.Reloadable;

class MainRefreshListener implements Reloadable {

	final MainActivity mainActivity;

	MainRefreshListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void reload() {
        this.mainActivity.openPartyClient();
	}
}
