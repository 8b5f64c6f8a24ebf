package com.business.wakeup;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a runnable once on a shared Timer after a delay.
 */
public class ScheduledRunner {
	private static WrappedTask task;
	private static Timer timer = new Timer();

	/**
	 * Schedules the runnable with the Timer. It first runs after 70 seconds;
	 * the task cancels itself after that run. If a task is still pending,
	 * only its runnable is replaced.
	 *
	 * @param runnable
	 */
	public static synchronized void schedule(Runnable runnable) {
		if (task == null || !task.running) {
			task = new WrappedTask(runnable);

			try {
				timer.schedule(task, 70000L, 5000L);
			} catch (IllegalStateException e) {
				// thrown if the timer thread has terminated; start a new timer
				timer = new Timer();
				timer.schedule(task, 70000L, 5000L);
			}
		} else {

			task.setRunnable(runnable);
		}
	}

	/**
	 * Cancels the pending TimerTask, if any.
	 */
	public static void cancel() {
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	static class WrappedTask extends TimerTask {
		private Runnable runnable;
		public boolean running;

		public WrappedTask(Runnable runnable) {
			super();
			this.runnable = runnable;
			this.running = true;
		}

		public void setRunnable(Runnable r) {
			this.runnable = r;
		}

		@Override
		public void run() {
			Runnable r;
			synchronized (ScheduledRunner.class) {
				r = runnable;
				running = false;
				cancel();
			}
			if (r != null) {
				r.run();
			}
		}
	}
}
