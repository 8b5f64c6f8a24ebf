/*
 * Passes the refresh layout's load-more events to RefreshListFragment. It stores whether the pull
 * came from the top in isLoadingPage before calling loadData, and ignores events while the
 * fragment is not added.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.view.LJRefreshLayout;

class RefreshLayoutListener implements LJRefreshLayout.LoadMoreListener {
    final RefreshListFragment fragment;

    RefreshLayoutListener(RefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(boolean isTop) {
        if (this.fragment.isAdded()) {
            this.fragment.isLoadingPage = isTop;
            this.fragment.loadData();
        }
    }
}
