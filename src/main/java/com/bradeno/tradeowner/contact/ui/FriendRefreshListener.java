/*
 * Connects the refresh layout's load-more callback to FriendDetailFragment.loadPage and stores the
 * flag in loadingEnabled.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.view.LJRefreshLayout;

class FriendRefreshListener implements LJRefreshLayout.LoadMoreListener {
    final FriendDetailFragment fragment;

    FriendRefreshListener(FriendDetailFragment friendDetailFragment) {
        this.fragment = friendDetailFragment;
    }

    @Override // com.bradeno.view.LJRefreshLayout.LoadMoreListener
    public void onLoadMore(boolean isEnable) {
        // A false flag resets currentPage to 0 before loading, while a true flag loads whatever
        // page currentPage holds.
        if (!isEnable) {
            this.fragment.currentPage = 0;
        }
        this.fragment.loadingEnabled = isEnable;
        FriendDetailFragment.loadPage(this.fragment, this.fragment.currentPage);
    }
}
