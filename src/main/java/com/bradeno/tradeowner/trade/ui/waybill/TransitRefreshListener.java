/*
 * Routes the refresh layout's load requests to the fragment. A pull-to-refresh (isLoadMore false)
 * first resets the offset to 0, while load-more continues from the current offset.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.view.LJRefreshLayout;

class TransitRefreshListener implements LJRefreshLayout.LoadMoreListener {

	final TransitWayBillFragment fragment;


	TransitRefreshListener(TransitWayBillFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onLoadMore(boolean isLoadMore) {
		if (!isLoadMore)
			this.fragment.pageOffset = 0;
		this.fragment.loadData(isLoadMore, this.fragment.pageOffset);
	}
}
