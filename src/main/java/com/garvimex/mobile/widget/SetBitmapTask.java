/*
 * Wraps one ZoomableImageView.setBitmap call in a Runnable so it can be queued and run later.
 */
package com.garvimex.mobile.widget;

import android.graphics.Bitmap;

class SetBitmapTask implements Runnable {

	final ZoomableImageView view;
	private final Bitmap bitmap;

	SetBitmapTask(final ZoomableImageView view, final Bitmap bitmap) {
		this.view = view;
		this.bitmap = bitmap;
	}

	public void run() {
		view.setBitmap(bitmap);
	}
}
