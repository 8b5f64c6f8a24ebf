/*
 * Turns message codes posted by FlingTask and SmoothScrollTask into calls on the WheelView, run on
 * this handler's looper thread. The calls redraw the wheel, start the settling scroll after a
 * fling, or report the selected item.
 */
package com.bradeno.tradeowner.trade.view;

import android.os.Handler;
import android.os.Message;

public class WheelMessageHandler extends Handler {

	/**
	 * The three codes must stay distinct; any other code is ignored by handleMessage.
	 */
	public static final int MSG_INVALIDATE = 1000;
	public static final int MSG_FLING = 2000;
	public static final int MSG_STOP = 3000;
	final WheelView wheelView;

	WheelMessageHandler(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_INVALIDATE:
			wheelView.invalidate();
			break;

		case MSG_FLING:
			wheelView.smoothScroll(WheelView.ACTION.FLING);
			break;

		case MSG_STOP:
			wheelView.onItemSelected();
			break;
		}
	}
}
