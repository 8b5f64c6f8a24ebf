/*
 * Clears ZoomImageView's zooming flag when run; ZoomImageView posts it 30 ms after a pinch ends.
 */
package com.bradeno.imageselectorlib.component;

class ResetFlagRunnable implements Runnable {
    final ZoomImageView zoomView;

    ResetFlagRunnable(ZoomImageView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public void run() {
        zoomView.zooming = false;
    }
}
