/*
 * Forwards load-more requests from the refresh layout to the message list fragment, recording
 * whether a page load is in progress before reloading.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.view.LJRefreshLayout;

class CommentRefreshListener implements LJRefreshLayout.LoadMoreListener {
	final SquareMessageListFragment owner;

	CommentRefreshListener(SquareMessageListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMore(boolean loadingPage) {
		owner.isLoadingPage = loadingPage;
		LogUtil.e("result", "货运圈列表公用调用接口入口");
		owner.loadData();
	}
}
