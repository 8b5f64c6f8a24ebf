/*
 * Starts the user center flow from the main fragment's menu. It closes the popup and sends users
 * without a token to login; otherwise it logs an event, shows a loading dialog and loads party
 * info.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.BradenoCommUtil;

class UserCenterClickListener implements View.OnClickListener {
	final SquareMainFragment owner;

	UserCenterClickListener(SquareMainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.menuPopup != null && owner.menuPopup.isShowing()) {
			owner.menuPopup.dismiss();
		}
		if (TextUtils.isEmpty(BradenoCommUtil.getToken())) {
			owner.logoutAndRestartLogin();
		} else {
			owner.trackEvent("userCenter", "货运圈个人中心");
			// UserCenterCallback.onResult dismisses this dialog when the load reports back.
			owner.loadingDialog.showNonCancelable(owner.getActivity(), "正在加载");
			new UserCenterCallback(this).load(owner.getActivity(), BradenoCommUtil.getPartyId(),
					BradenoCommUtil.getOperId());
		}
	}
}
