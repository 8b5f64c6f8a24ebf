/*
 * PartyInfoLoader subclass bound to the activity; its onResult override takes no action for any
 * code.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.square.common.data.PartyInfoLoader;

class ProgressCallbackAdapter extends PartyInfoLoader {
	final BaseWebViewActivity activity;

	ProgressCallbackAdapter(final BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final int code) {
	}
}
