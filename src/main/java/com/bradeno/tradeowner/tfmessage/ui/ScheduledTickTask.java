package com.bradeno.tradeowner.tfmessage.ui;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread and only posts the tick to the dialog's progress bar view, so
 * tick() changes views on the UI thread.
 */
class ScheduledTickTask extends TimerTask {
	final AudioRecordDialog dialog;

	ScheduledTickTask(AudioRecordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.recordProgressBar.post(new ScheduledTickRunnable(this));
	}

	

}
