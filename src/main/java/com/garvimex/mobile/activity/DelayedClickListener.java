/*
 * Waits one second on the looper of the thread that handled the click, then runs a
 * DelayedSubmitTask for the owning activity's card submission.
 */
package com.garvimex.mobile.activity;

import android.os.Handler;
import android.view.View;

class DelayedClickListener implements View.OnClickListener {
	
	
	final OpenCardEtcActivity owner;

	DelayedClickListener(OpenCardEtcActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		new Handler().postDelayed(new DelayedSubmitTask(this), 1000);
	}
}
