/*
 * Finishes PartyToolActivity whenever the listened dialog is dismissed; any result set before then
 * is delivered to the caller at that point.
 */
package com.bradeno.pratylibrary.ui;

import android.content.DialogInterface;

class PartyToolAddressDismissListener implements android.content.DialogInterface.OnDismissListener {
	final PartyToolActivity activity;

	PartyToolAddressDismissListener(final PartyToolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
