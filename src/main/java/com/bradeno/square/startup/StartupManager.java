/*
 * Lazily created singleton that holds the startup Initializer, an OperIdInitializer. start runs it
 * in a background InitTask, and the one handler given receives both the WHAT_DATA result and any
 * WHAT_ERROR.
 */
package com.bradeno.square.startup;

import android.content.Context;

import com.bradeno.square.comm.MessageHandler;

public class StartupManager {

	
	Initializer initializer;
	private StartupManager() {
		initializer = new  OperIdInitializer();
	}

	/**
	 * The holder class is loaded only on the first getInstance call, and JVM class initialization
	 * makes that creation happen once.
	 */
	private static class Holder {
		static StartupManager instance = new StartupManager();
	}
	public static StartupManager getInstance() {
		return Holder.instance;
	}
	public void start(Context context, MessageHandler handler) {
		// The task submits itself from its constructor, so the instance needs no reference kept.
		new InitTask(this, handler, context, handler);
	}
}
