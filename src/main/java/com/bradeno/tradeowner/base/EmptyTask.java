/*
 * No-op runnable: run returns at once without touching the stored activity.
 */
package com.bradeno.tradeowner.base;

class EmptyTask implements Runnable{
	
	final BaseWebViewActivity activity;

	EmptyTask(final BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}

}
