package com.bradeno.tradeowner.tfmessage.ui;

import java.util.TimerTask;

/**
 * Runs on a Timer thread and posts a TimerTickRunnable to the dialog's progress bar view, so the
 * tick runs on the UI thread.
 */
class TimerTickTask extends TimerTask {
	final AudioRecordDialog dialog;

	TimerTickTask(AudioRecordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.recordProgressBar.post(new TimerTickRunnable(this));
	}
}
