/*
 * Callback pair that receives the returned text on success or on failure.
 */
package com.garvimex.mobile.callback2;

public interface TextListener {
	public void onSuccess(String backText);

	public void onFailure(String backText);
}
