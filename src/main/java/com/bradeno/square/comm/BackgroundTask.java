package com.bradeno.square.comm;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundTask implements Runnable {

	private ExecutorService executor = Executors.newCachedThreadPool();

	private MessageHandler handler;

	// 构造时经主线程提交到线程池执行
	public BackgroundTask() {
		submit();
	}
	public BackgroundTask(MessageHandler handler) {
		this.handler = handler;
		submit();
	}

	// Submitted through the main looper, so run() starts after the subclass constructor has set
	// the fields that doInBackground reads.
	private void submit() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				executor.execute(BackgroundTask.this);
			}
		});
	}

	@Override
	public void run() {
		// Only a BusinessException becomes WHAT_ERROR, and only when a handler was given. Any
		// other exception reaches the thread's uncaught exception handler.
		try {
			doInBackground();
		} catch (BusinessException e) {
			if (handler != null) {
				handler.obtainMessage(MessageHandler.WHAT_ERROR, e.getErrorCode(), 0, e.getErrorStr()).sendToTarget();
			}
		}
	}

	public abstract void doInBackground() throws BusinessException;
}
