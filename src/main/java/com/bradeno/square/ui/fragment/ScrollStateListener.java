package com.bradeno.square.ui.fragment;

import android.widget.AbsListView;

/**
 * Loads the next comment page when the last row comes into view.
 */
class ScrollStateListener implements AbsListView.OnScrollListener {
	final SquareDetailFragment fragment;

	ScrollStateListener(SquareDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& !fragment.isLoading && !fragment.loadFinished) {
			fragment.loadCommentPage();
		}
	}
}
