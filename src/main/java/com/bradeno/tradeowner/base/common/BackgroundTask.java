package com.bradeno.tradeowner.base.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台异步线程执行
 */
public abstract class BackgroundTask implements Runnable {

	/**
	 * Each task creates its own pool.
	 */
	private ExecutorService executor = Executors.newCachedThreadPool();

	private LifecycleHandler handler;

	public BackgroundTask() {
		// Submitted from the constructor, so run() may start before a subclass constructor
		// finishes.
		executor.submit(this);
	}

	public BackgroundTask(LifecycleHandler handler) {
		this.handler = handler;
		executor.submit(this);
	}

	public void run() {
		try {
			doInBackground();
		} catch (BusinessException e) {
			// Only a BusinessException is reported, and only when a handler was given. Other
			// exceptions stay in the unread Future.
			if (handler != null) {
				handler.obtainMessage(LifecycleHandler.MSG_ERROR, e.getErrorCode(), 0,
						e.getErrorStr()).sendToTarget();
			}
		}
	}

	public abstract void doInBackground() throws BusinessException;
}
