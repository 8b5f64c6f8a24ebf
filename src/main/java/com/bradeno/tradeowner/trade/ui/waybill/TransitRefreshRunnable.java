package com.bradeno.tradeowner.trade.ui.waybill;

/**
 * Turns on the refresh spinner after view setup, which starts the first page load.
 */
class TransitRefreshRunnable implements Runnable {

	final TransitWayBillFragment fragment;


	TransitRefreshRunnable(TransitWayBillFragment transitfragment) {
		this.fragment=transitfragment;
	}

	@Override
	public void run() {
		this.fragment.refreshLayout.setRefreshing(true);
	}

}
