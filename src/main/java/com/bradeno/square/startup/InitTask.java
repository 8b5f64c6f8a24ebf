/*
 * Background task that runs the manager's Initializer and then posts WHAT_DATA with the value true
 * to resultHandler. If the initializer throws a BusinessException, BackgroundTask reports it to
 * the handler given to super instead.
 */
package com.bradeno.square.startup;

import android.content.Context;

import com.bradeno.square.comm.BackgroundTask;
import com.bradeno.square.comm.BusinessException;
import com.bradeno.square.comm.MessageHandler;

class InitTask extends BackgroundTask {
	
	final StartupManager manager;
	final Context context;
	final MessageHandler resultHandler;
	
	InitTask(StartupManager manager,
			MessageHandler handler,
			Context context,
			MessageHandler resultHandler) {
		// super only posts the submission to the main looper, so the fields assigned below are set
		// before doInBackground reads them.
		super(handler);
		this.manager = manager;
		this.context = context;
		this.resultHandler = resultHandler;
	}
	@Override
	public void doInBackground() throws BusinessException{
		manager.initializer.initialize(context);
		// Sent only after initialize returns normally. A BusinessException skips this line, so the
		// handler gets WHAT_ERROR instead.
		resultHandler.obtainMessage(MessageHandler.WHAT_DATA, true).sendToTarget();
	}
}
