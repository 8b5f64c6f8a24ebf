/*
 * Forwards load-more requests to the message list fragment, storing the page-loading flag before
 * calling loadData.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.view.LJRefreshLayout;

class RefreshListener implements LJRefreshLayout.LoadMoreListener {
	final SquareMessageListFragment owner;

	RefreshListener(SquareMessageListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMore(boolean loadingPage) {
		owner.isLoadingPage = loadingPage;
		owner.loadData();
	}
}
