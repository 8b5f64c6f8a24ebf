/*
 * Runnable reporting patch failure to the task's callback with a fixed message.
 */
package org.synebex.http;

class FailNotifier implements Runnable {
	final PatchTask task;

	FailNotifier(final PatchTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.callback.onFail("patch fail");
	}
}
