/*
 * Gesture listener that passes only the vertical fling speed to its WheelView, which starts the
 * fling animation.
 */
package com.bradeno.tradeowner.trade.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;

    WheelFlingListener(WheelView wheelView) {
		this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    	wheelView.fling(velocityY);
    	return true;
    }
}
