/*
 * Zooms a ZoomableImageView linearly around a fixed focus point, one step per run, and reposts
 * itself until the duration has passed.
 */
package com.garvimex.mobile.widget;

class ScaleAnimationTask implements Runnable {

	final ZoomableImageView view;
	private final long startTime;
	private final float duration;
	private final float startScale;
	private final float deltaScale;
	private final float focusX;
	private final float focusY;

	ScaleAnimationTask(final ZoomableImageView view, final float duration, final long startTime,
						final float startScale, final float deltaScale, final float focusX, final float focusY) {
		this.view = view;

		this.duration = duration;
		this.startTime = startTime;
		this.startScale = startScale;
		this.deltaScale = deltaScale;
		this.focusX = focusX;
		this.focusY = focusY;
	}

	public void run() {
		final float t = Math.min(duration, System.currentTimeMillis() - startTime);

		// deltaScale is per millisecond: a start of 1, a delta of 0.005 and a duration of 200 give
		// 1.5 at 100 ms and 2.0 at the end, where t is clamped.
		final float scale = this.startScale + t * this.deltaScale;
		view.zoomTo(scale, focusX, focusY);

      if (t < duration) {
         view.post(this);
      }
	}
}
