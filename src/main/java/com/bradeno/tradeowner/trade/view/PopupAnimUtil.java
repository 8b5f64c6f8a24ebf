/*
 * Maps a gravity and a show/hide flag to a slide animation resource; only Gravity.BOTTOM has one,
 * and every other gravity returns -1.
 */
package com.bradeno.tradeowner.trade.view;

import android.view.Gravity;

import com.galdezo.chlogistics.phone.R;

public class PopupAnimUtil {
	private static final int NO_ANIMATION = -1;

	public static int getAnimationResId(int gravityType, boolean show) {
		int resId = NO_ANIMATION;
		switch (gravityType) {
		case Gravity.BOTTOM:
			resId = show ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
			break;
		}
		return resId;
	}
}
