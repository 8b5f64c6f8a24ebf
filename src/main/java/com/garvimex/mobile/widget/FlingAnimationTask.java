/*
 * Pans a ZoomableImageView along an eased path toward a target offset, one step per run, and
 * reposts itself until the duration has passed.
 */
package com.garvimex.mobile.widget;

class FlingAnimationTask implements Runnable {

	final ZoomableImageView view;
	private final long startTime;
	private final float duration;
	private final float targetX;
	private final float targetY;
	float lastX;
	float lastY;

	FlingAnimationTask(final ZoomableImageView view, final float duration, final long startTime,
					   final float targetX, final float targetY) {
		this.view = view;
		this.duration = duration;
		this.startTime = startTime;
		this.targetX = targetX;
		this.targetY = targetY;
		this.lastX = this.lastY = 0;
	}

	public void run() {
		// Clamping t puts the last step exactly on the target. Panning by the change since the
		// last offset keeps the total equal to the target; for example, offsets of 30 then 50 pan
		// by 30 then 20.
		final float t = Math.min(duration, System.currentTimeMillis() - startTime);
		final float curX = view.interpolate(t, 0f, targetX, duration);
		final float curY = view.interpolate(t, 0f, targetY, duration);
		view.panBy(curX - lastX, curY - lastY);
		view.center(true, true, false);
		this.lastX = curX;
		this.lastY = curY;
		if (t < duration) {
			view.post(this);
		}
	}
}
