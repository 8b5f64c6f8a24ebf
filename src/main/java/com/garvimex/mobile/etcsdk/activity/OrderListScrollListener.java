package com.garvimex.mobile.etcsdk.activity;

import android.widget.AbsListView;

// 滚动到底部时加载下一页
class OrderListScrollListener implements AbsListView.OnScrollListener {
	final MyListView activity;

	OrderListScrollListener(MyListView activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		activity.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
