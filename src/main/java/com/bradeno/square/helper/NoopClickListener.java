/*
 * Click listener whose handler does nothing when its view is clicked.
 */
package com.bradeno.square.helper;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		// 什么都不做
	}
}
