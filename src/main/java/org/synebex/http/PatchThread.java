/*
 * Applies the patch off the caller's thread, passing the old, new and patch paths in that order,
 * and hands the integer result to the task.
 */
package org.synebex.http;

class PatchThread extends Thread {

	final PatchTask task;

	PatchThread(final PatchTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		int result = PatchUtils.patch(task.patchInfo.getOldFilePath(),
				task.patchInfo.getNewFilePath(),
				task.patchInfo.getPatchFilePath());
		task.onMergeResult(result);
	}
}
