/*
 * Starts an unloaded-waybill fetch for WayBillUnloadedFragment when its refresh layout asks for
 * one.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.view.LJRefreshLayout;

class WayBillUnloadedRefreshListener implements LJRefreshLayout.LoadMoreListener
{
	private final WayBillUnloadedFragment fragment;

	WayBillUnloadedRefreshListener(WayBillUnloadedFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(boolean isLoadMore)
	{
		// false means a fresh refresh, so paging restarts at offset 0; true keeps the offset
		// advanced by the last full page.
		if(!isLoadMore){
			fragment.offset = 0;
		}
		
		fragment.loadWayBills(isLoadMore, fragment.offset);
	}
}
