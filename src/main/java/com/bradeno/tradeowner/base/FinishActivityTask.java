/*
 * Wraps activity.finish() in a Runnable so closing the screen can be scheduled like any other
 * task.
 */
package com.bradeno.tradeowner.base;

class FinishActivityTask implements Runnable{
	
	final BaseWebViewActivity activity;

	FinishActivityTask(final BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.finish();
	}

}
