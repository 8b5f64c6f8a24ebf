/*
 * Runnable that passes the wheel's current item index to its onItemSelectedListener, which must be
 * set before it runs.
 */
package com.bradeno.tradeowner.trade.view;

public class ItemSelectRunnable implements Runnable {

	final WheelView wheelView;

	public ItemSelectRunnable(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public final void run() {
		wheelView.onItemSelectedListener.onIndexSelected(wheelView.getCurrentItem());
	}
}
