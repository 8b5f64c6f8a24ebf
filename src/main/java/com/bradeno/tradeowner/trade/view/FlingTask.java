/*
 * Timer task that animates a fling on a WheelView by shifting totalScrollY on each run and asking
 * the view's handler to redraw. The speed is capped at ±2000 and then lowered by 20 on each run.
 * On a non-looping wheel, it bounces back at either end. Once the speed drops to 20 or less, the
 * task cancels itself and posts MSG_FLING so the wheel settles with a smooth scroll.
 */
package com.bradeno.tradeowner.trade.view;

import java.util.TimerTask;

public class FlingTask extends TimerTask {

	final WheelView wheelView;

	float velocity;

	final float initialVelocity;

	public FlingTask(WheelView wheelView, float velocityY) {
		this.wheelView = wheelView;
		this.velocity = Integer.MAX_VALUE;
		initialVelocity = velocityY;
	}

	@Override
	public final void run() {
		// Integer.MAX_VALUE marks the first run; here the fling speed is capped, so 3500 becomes
		// 2000 and -2600 becomes -2000.
		if (velocity == Integer.MAX_VALUE) {
			if (Math.abs(initialVelocity) > 2000) {
				if (initialVelocity > 0) {
					velocity = 2000;
				} else {
					velocity = -2000;
				}
			} else {
				velocity = initialVelocity;
			}
		}
		// Sending MSG_FLING makes WheelMessageHandler call smoothScroll(FLING), which snaps the
		// wheel to an item.
		if (Math.abs(velocity) >= 0 && Math.abs(velocity) <= 20.0) {
			wheelView.cancelFuture();
			wheelView.handler.sendEmptyMessage(WheelMessageHandler.MSG_FLING);
			return;
		}
		// Distance per run is velocity * 10 / 1000, so 2000 moves 20 px and 300 moves 3 px.
		int i = (int) ((velocity * 10.0F) / 1000.0F);
		wheelView.totalScrollY -= i;
		if (!wheelView.isLoop) {
			float itemHeight = wheelView.itemHeight;
			float top = (-wheelView.initPosition) * itemHeight;
			float bottom = (wheelView.getItemsCount() - 1 - wheelView.initPosition) * itemHeight;
			if (wheelView.totalScrollY - itemHeight * 0.3 < top) {
				top = wheelView.totalScrollY + i;
			} else if (wheelView.totalScrollY + itemHeight * 0.3 > bottom) {
				bottom = wheelView.totalScrollY + i;
			}
			// Hitting an end pins totalScrollY there and reverses into a small ±40 speed that
			// bounces the wheel back inside.
			if (wheelView.totalScrollY <= top) {
				velocity = 40;
				wheelView.totalScrollY = (int) top;
			} else if (wheelView.totalScrollY >= bottom) {
				wheelView.totalScrollY = (int) bottom;
				velocity = -40;
			}
		}
		if (velocity < 0) {
			velocity += 20;
		} else {
			velocity -= 20;
		}
		wheelView.handler.sendEmptyMessage(WheelMessageHandler.MSG_INVALIDATE);
	}

}
