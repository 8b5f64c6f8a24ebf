/*
 * Opens PartyLinkAddActivity for a result. Request code 1872 is what PartyLinkMainActivity
 * receives in its result callback when that screen returns.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

class PartyLinkAddClickListener implements View.OnClickListener {

	final PartyLinkMainActivity activity;

	PartyLinkAddClickListener(PartyLinkMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, PartyLinkAddActivity.class);
		activity.startActivityForResult(intent, 1872);
	}
}
