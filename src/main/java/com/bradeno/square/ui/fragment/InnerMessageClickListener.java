/*
 * Opens the in-square message screen from the main fragment's menu, first closing the menu popup
 * if it is showing.
 */
package com.bradeno.square.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.square.ui.activity.SquareInnerMessageActivity;

class InnerMessageClickListener implements View.OnClickListener {
	final SquareMainFragment owner;

	InnerMessageClickListener(SquareMainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.menuPopup != null && owner.menuPopup.isShowing()) {
			owner.menuPopup.dismiss();
		}
		// With no token, the user is logged out and sent to login instead of opening messages;
		// otherwise the unread count is refreshed before the screen starts.
		if (TextUtils.isEmpty(BradenoCommUtil.getToken())) {
			owner.logoutAndRestartLogin();
		} else {
			owner.refreshUnreadCount();
			Intent intent = new Intent(
					owner.getActivity(), SquareInnerMessageActivity.class);
			owner.startActivity(intent);
		}
	}
}
