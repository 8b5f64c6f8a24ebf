/*
 * Callback pair that delivers either a result object or an error message.
 */
package com.garvimex.mobile.callback2;

public interface ResultListener {
	public void onResult(Object result);

	public void onError(String errorMsg);
}
