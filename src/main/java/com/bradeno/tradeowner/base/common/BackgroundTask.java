package com.bradeno.tradeowner.base.common;

import android.os.Handler;
import android.os.Looper;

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
		submit();
	}

	public BackgroundTask(LifecycleHandler handler) {
		this.handler = handler;
		submit();
	}

	/**
	 * Submitted through the main looper, so run() starts after the subclass constructor has set
	 * the fields that doInBackground reads.
	 */
	private void submit() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				executor.execute(BackgroundTask.this);
			}
		});
	}

	public void run() {
		try {
			doInBackground();
		} catch (BusinessException e) {
			// Only a BusinessException is reported, and only when a handler was given. Other
			// exceptions reach the thread's uncaught exception handler.
			if (handler != null) {
				handler.obtainMessage(LifecycleHandler.MSG_ERROR, e.getErrorCode(), 0,
						e.getErrorStr()).sendToTarget();
			}
		}
	}

	public abstract void doInBackground() throws BusinessException;
}
