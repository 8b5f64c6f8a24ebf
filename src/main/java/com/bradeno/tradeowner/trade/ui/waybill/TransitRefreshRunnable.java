/*
 * Switches the refresh layout into its refreshing state; the fragment posts it so it runs after
 * view setup returns.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

class TransitRefreshRunnable implements Runnable {

	final TransitWayBillFragment fragment;


	TransitRefreshRunnable(TransitWayBillFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void run() {
		this.fragment.refreshLayout.setRefreshing(true);
	}

}
