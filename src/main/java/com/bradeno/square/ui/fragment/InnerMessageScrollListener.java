package com.bradeno.square.ui.fragment;

import android.widget.AbsListView;

/**
 * Loads the next page of inner messages when the list is scrolled to its end.
 */
class InnerMessageScrollListener implements AbsListView.OnScrollListener {
	final InnerMessageFragment fragment;

	InnerMessageScrollListener(InnerMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && !fragment.noMoreData
				&& view.getLastVisiblePosition() >= view.getCount() - 1) {
			fragment.loadPage(fragment.pageIndex + 1);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
