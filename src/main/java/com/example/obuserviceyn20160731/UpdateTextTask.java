/*
 * Runnable that appendResult hands to runOnUiThread, so outputText changes only on the UI thread.
 * When append is set, the text is added after the current content; otherwise it replaces it.
 */
package com.example.obuserviceyn20160731;

/**
 * 跨线程通信的Runnable
 */
 class UpdateTextTask implements Runnable {

	private final boolean append;
	private final String text;

	final MainActivity activity;

	UpdateTextTask(MainActivity activity, boolean append, String text) {
		this.activity = activity;
		this.append = append;
		this.text = text;
	}

	@Override
	public void run() {
		if (append) {
			activity.outputText.append(text);
		} else {
			activity.outputText.setText(text);
		}
	}
}
