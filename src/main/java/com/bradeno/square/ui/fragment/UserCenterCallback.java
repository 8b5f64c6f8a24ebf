/*
 * Loads party information for the user center and dismisses the main fragment's loading dialog
 * whatever result code comes back.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.square.common.data.PartyInfoLoader;

class UserCenterCallback extends PartyInfoLoader {
	final UserCenterClickListener owner;

	UserCenterCallback(UserCenterClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(int success) {
		owner.owner.loadingDialog.dismiss();
	}
}
