/*
 * Sets PartyToolActivity's RESULT_OK with the clicked view's String tag under "carbelong". The
 * activity stays open until something else finishes it.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PartyToolCarBelongClickListener implements View.OnClickListener {
	final PartyToolActivity activity;

	PartyToolCarBelongClickListener(final PartyToolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The tag must be a String or null; any other type throws ClassCastException here.
		String s = (String) view.getTag();
		Intent intent = new Intent();
		intent.putExtra("carbelong", s);
		activity.setResult(Activity.RESULT_OK, intent);
	}
}
