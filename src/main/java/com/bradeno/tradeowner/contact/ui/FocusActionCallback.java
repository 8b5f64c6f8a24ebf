/*
 * Sets the fragment's loading flag back once a party-info load reports, whatever the result, so
 * list taps can start loads again.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.square.common.data.PartyInfoLoader;

class FocusActionCallback extends PartyInfoLoader
{
	final FriendListItemClickListener outerListener;
	FocusActionCallback(FriendListItemClickListener listener) {
		this.outerListener = listener;
	}
	@Override
	public void onResult(int result) {
		FocusActionCallback.this.outerListener.detailFragment.loading = true;
	}

}
