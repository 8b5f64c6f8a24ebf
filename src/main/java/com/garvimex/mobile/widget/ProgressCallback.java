/*
 * Receives a progress value together with a position and a message.
 */
package com.garvimex.mobile.widget;

public abstract interface ProgressCallback {
	public void onProgress(float progress, int position, String message);
}
