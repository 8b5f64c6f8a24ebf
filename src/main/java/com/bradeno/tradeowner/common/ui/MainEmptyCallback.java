package com.bradeno.tradeowner.common.ui;

import com.bradeno.square.common.data.PartyInfoLoader;

/**
 * The loader result is ignored. onResult does nothing.
 */
class MainEmptyCallback extends PartyInfoLoader {

	final MainActivity mainActivity;

	MainEmptyCallback(MainActivity paramMainActivity) {
		this.mainActivity = paramMainActivity;
	}

	@Override
	public void onResult(int paramInt) {

	}
}
