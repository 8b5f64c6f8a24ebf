/*
 * Sets PartyToolActivity's RESULT_OK with the clicked view's String tag under "carType". The
 * activity is left open; finishing happens elsewhere.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PartyToolCarTypeClickListener implements View.OnClickListener {
	final PartyToolActivity activity;

	PartyToolCarTypeClickListener(final PartyToolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A tag that is not a String throws ClassCastException, and a null tag is stored as a null
		// extra.
		String s = (String) view.getTag();
		Intent intent = new Intent();
		intent.putExtra("carType", s);
		activity.setResult(Activity.RESULT_OK, intent);
	}
}
