package com.bradeno.tradeowner.tfmessage.ui;

/**
 * Clears the view's zooming flag after a pinch ends, so the next two-finger move records a fresh
 * starting span.
 */
class ZoomResetTask implements Runnable {
	final ZoomImageView zoomView;
	
	ZoomResetTask(ZoomImageView zoomView) {
		this.zoomView = zoomView;
	}

	@Override
	public void run() {
		zoomView.zooming = false;
	}

}
