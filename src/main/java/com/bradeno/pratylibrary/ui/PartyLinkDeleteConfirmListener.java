/*
 * When the confirm button is pressed, passes the held linkman's getPartylinkmanid() to
 * queryLinkmanDetail on the main activity's presenter.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class PartyLinkDeleteConfirmListener implements android.view.View.OnClickListener {
	final PartyLinkDeleteClickListener clickListener;

	PartyLinkDeleteConfirmListener(final PartyLinkDeleteClickListener deleteClickListener) {
		clickListener = deleteClickListener;
	}

	@Override
	public void onClick(final View view) {
		// The activity and the linkman are both reached through the wrapping click listener, so
		// the id is the one from the tapped row.
		clickListener.activity.presenter.queryLinkmanDetail(clickListener.linkman.getPartylinkmanid());
	}
}
