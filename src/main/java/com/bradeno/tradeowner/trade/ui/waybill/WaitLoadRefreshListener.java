/*
 * Forwards refresh and load-more requests to the fragment. A refresh (isLoadMore false) first
 * resets pageOffset to 0, while load-more reuses the offset that the last full page advanced.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.view.LJRefreshLayout;

class WaitLoadRefreshListener implements LJRefreshLayout.LoadMoreListener {

	final WaitLoadWayBillFragment fragment;

	WaitLoadRefreshListener(WaitLoadWayBillFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onLoadMore(boolean isLoadMore) {
		if (!isLoadMore)
			this.fragment.pageOffset = 0;
		this.fragment.loadData(isLoadMore, this.fragment.pageOffset);
	}
}
