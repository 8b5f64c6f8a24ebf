/*
 * PartyInfoLoader whose result, whatever its dataType, only dismisses the list fragment's
 * scrollHelper.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.square.common.data.PartyInfoLoader;

class RefreshCallback extends PartyInfoLoader {

	final SquareMessageListFragment fragment;

	RefreshCallback(SquareMessageListFragment squareMessageListFragment) {
		super();
		fragment = squareMessageListFragment;
	}

	@Override
	public void onResult(int dataType) {
		fragment.scrollHelper.dismiss();
	}

}
