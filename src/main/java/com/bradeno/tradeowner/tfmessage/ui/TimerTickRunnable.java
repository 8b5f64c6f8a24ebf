package com.bradeno.tradeowner.tfmessage.ui;

/**
 * Posted to the UI thread by TimerTickTask; each run advances the dialog by one tick.
 */
class TimerTickRunnable implements Runnable {
	final TimerTickTask task;

	TimerTickRunnable(TimerTickTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.dialog.tick();
	}

}
