package com.bradeno.tradeowner.base;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Posted on the activity's handler, so run() executes on the UI thread.
 */
class ShowSoftInputTask extends TimerTask {

	final BaseWebViewActivity activity;

	ShowSoftInputTask(final BaseWebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) this.activity.webView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// getSystemService may return null, and then no keyboard is requested.
		if (imm != null) {
			imm.showSoftInput(this.activity.webView, 0);
		}
	}

}
