/*
 * On click, finishes PartyLinkModityPhoneActivity with RESULT_OK and its current phone under the
 * "new_num" extra. This is the same result that onCountError in ModifyPhoneResultCallback
 * delivers.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ModifyPhoneReturnClickListener implements View.OnClickListener {
	final PartyLinkModityPhoneActivity activity;

	ModifyPhoneReturnClickListener(final PartyLinkModityPhoneActivity modityphoneactivity) {
		activity = modityphoneactivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("new_num", activity.phone);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
