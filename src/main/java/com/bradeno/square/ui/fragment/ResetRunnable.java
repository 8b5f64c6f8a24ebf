/*
 * Sets the tab's pageNo to 0 before calling refresh, so the reload starts from page 0;
 * ReloadCallback schedules it.
 */
package com.bradeno.square.ui.fragment;

class ResetRunnable implements Runnable {
	final ReloadCallback parent;

	ResetRunnable(ReloadCallback reloadCallback) {
		super();
		parent = reloadCallback;
	}

	@Override
	public void run() {
		parent.fragment.pageNo = 0;
		parent.fragment.refresh();
	}
}
