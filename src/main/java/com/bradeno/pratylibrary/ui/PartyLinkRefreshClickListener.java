/*
 * Reloads the contact list by calling queryLinkmanList on the main activity's presenter on each
 * click.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class PartyLinkRefreshClickListener implements View.OnClickListener {
	final PartyLinkMainActivity activity;

	PartyLinkRefreshClickListener(PartyLinkMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.presenter.queryLinkmanList();
	}
}
