/*
 * Turns on the refresh indicator of WayBillUnloadedFragment once posted to its view.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

class WayBillUnloadedRefreshRunnable implements Runnable {
	private final WayBillUnloadedFragment fragment;

	WayBillUnloadedRefreshRunnable(WayBillUnloadedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshLayout.setRefreshing(true);
	}
}
