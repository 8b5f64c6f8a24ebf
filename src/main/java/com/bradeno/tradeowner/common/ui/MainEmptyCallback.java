/*
 * PartyInfoLoader for MainActivity whose onResult ignores the result; it only holds the activity
 * reference.
 */
package com.bradeno.tradeowner.common.ui;

import com.bradeno.square.common.data.PartyInfoLoader;

class MainEmptyCallback extends PartyInfoLoader {

	final MainActivity mainActivity;

	MainEmptyCallback(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onResult(int result) {

	}
}
