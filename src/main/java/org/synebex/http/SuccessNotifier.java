/*
 * Runnable passing the task's new file path to the callback's onSuccess.
 */
package org.synebex.http;

class SuccessNotifier implements Runnable {
	final PatchTask task;

	SuccessNotifier(final PatchTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.callback.onSuccess(task.patchInfo.getNewFilePath());
	}
}
