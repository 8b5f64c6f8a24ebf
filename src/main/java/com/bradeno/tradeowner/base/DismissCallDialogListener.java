/*
 * Closes the activity's callDialog on click; callDialog must already be set by then or the click
 * throws.
 */
package com.bradeno.tradeowner.base;

import android.view.View;

class DismissCallDialogListener implements View.OnClickListener{

	final BaseWebViewActivity activity;

	DismissCallDialogListener(final BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.callDialog.dismiss();
	}

}
