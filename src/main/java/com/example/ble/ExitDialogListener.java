/*
 * Dialog button listener that finishes MainActivity; the button argument is ignored, so any button
 * it is attached to exits.
 */
package com.example.ble;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;

	ExitDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
