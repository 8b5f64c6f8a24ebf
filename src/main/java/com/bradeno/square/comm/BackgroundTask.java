package com.bradeno.square.comm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundTask implements Runnable {

	private ExecutorService executor = Executors.newCachedThreadPool();

	private MessageHandler handler;

	// 构造时即提交到线程池执行
	public BackgroundTask() {
		executor.execute(this);
	}
	public BackgroundTask(MessageHandler handler) {
		this.handler = handler;
		executor.execute(this);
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
