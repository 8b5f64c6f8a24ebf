package com.bradeno.tradeowner.tfmessage.ui;

/**
 * Posted to the UI thread by ScheduledTickTask; each run advances the dialog by one tick.
 */
class ScheduledTickRunnable implements Runnable {
	final ScheduledTickTask task;
	
	ScheduledTickRunnable(ScheduledTickTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.dialog.tick();
	}

}
