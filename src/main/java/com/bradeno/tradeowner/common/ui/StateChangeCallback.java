/*
 * Posts each boolean change through runOnUiThread as a UiRefreshTask that carries the value, so
 * the refresh runs on MainActivity's UI thread.
 */
package com.bradeno.tradeowner.common.ui;

import com.bradeno.pratylibrary.utils.BooleanObserver;

/**
 * 状态变更回调。
 */
class StateChangeCallback extends BooleanObserver {
	
	final MainActivity activity;

	StateChangeCallback(MainActivity activity) {	
		this.activity = activity;
	}

	@Override
	public void onValueChanged(boolean success) {
		activity.runOnUiThread(new UiRefreshTask(this, success));
	}
}
