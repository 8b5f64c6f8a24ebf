package com.example.obuserviceyn20160731;

/**
 * 标题栏的忙碌指示(在界面线程)
 */
class SetBusyTask implements Runnable {

	final MainActivity activity;
	private final boolean running;

	SetBusyTask(MainActivity activity, boolean running) {
		this.activity = activity;
		this.running = running;
	}

	@Override
	public void run() {
		activity.setProgressBarIndeterminateVisibility(running);
	}
}
