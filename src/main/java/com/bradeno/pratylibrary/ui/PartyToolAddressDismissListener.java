package com.bradeno.pratylibrary.ui;

import android.content.DialogInterface;

class PartyToolAddressDismissListener implements android.content.DialogInterface.OnDismissListener {
	final PartyToolActivity activity;

	PartyToolAddressDismissListener(final PartyToolActivity partytoolactivity) {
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
