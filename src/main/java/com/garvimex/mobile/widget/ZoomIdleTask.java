/*
 * Holds a ZoomableImageView; its run body is empty, so running it has no effect.
 */
package com.garvimex.mobile.widget;

class ZoomIdleTask implements Runnable {

	final ZoomableImageView view;

	ZoomIdleTask(final ZoomableImageView view) {
		this.view = view;
	}

	public void run() {
	}
}
