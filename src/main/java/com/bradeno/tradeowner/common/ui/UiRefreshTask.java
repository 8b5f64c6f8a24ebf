/*
 * Only a true value refreshes MainActivity, in this order: login state, first-use tips, then
 * unread counts; false does nothing.
 */
package com.bradeno.tradeowner.common.ui;

/**
 * UI刷新任务。
 */
class UiRefreshTask implements Runnable {

	final StateChangeCallback owner;
	final boolean success;

	UiRefreshTask(StateChangeCallback owner, boolean success) {
		this.owner = owner;
		this.success = success;
	}

	@Override
	public void run() {
		if (success) {
			owner.activity.checkLoginState();
			owner.activity.showFirstTips();
			owner.activity.refreshUnreadCount();
		}
	}
}
