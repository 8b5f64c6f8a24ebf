package com.example.obuserviceyn20160731;

/**
 * 结果显示在文本框(在界面线程)
 */
class ShowResultTask implements Runnable {

	final MainActivity activity;
	private final String text;

	ShowResultTask(MainActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		activity.outputText.setText(text);
	}
}
