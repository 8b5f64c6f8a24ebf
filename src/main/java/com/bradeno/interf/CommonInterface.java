/*
 * Declares the contract for a named service that takes an action and condition and answers
 * asynchronously through a callback.
 */
package com.bradeno.interf;

public interface CommonInterface {
	public static interface Callback {
		public void callback(boolean success, String type, String response);
	}
	
	public void call(String action, String condition, ContextWrapper context, Callback callback);
}
