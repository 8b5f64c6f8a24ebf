package com.bradeno.tradeowner.base;

import com.bradeno.square.common.data.PartyInfoLoader;

class ProgressCallbackAdapter extends PartyInfoLoader {
	final BaseWebViewActivity activity2;

	ProgressCallbackAdapter(final BaseWebViewActivity activity) {
		activity2 = activity;
	}

	/**
	 * The result code is ignored; nothing follows the load.
	 */
	@Override
	public void onResult(final int code) {
	}
}
