package com.bradeno.pratylibrary.ui;

import android.content.DialogInterface;

class PartyToolCarBelongDismissListener implements android.content.DialogInterface.OnDismissListener {
	final PartyToolActivity activity;

	PartyToolCarBelongDismissListener(final PartyToolActivity partytoolactivity) {
		activity = partytoolactivity;
	}

	/**
	 * Any dismissal finishes the activity with the result set so far, else RESULT_CANCELED.
	 */
	@Override
	public void onDismiss(DialogInterface dialoginterface) {
		activity.finish();
	}
}
