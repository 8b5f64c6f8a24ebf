package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.view.LJRefreshLayout;

class RefreshListener implements LJRefreshLayout.LoadMoreListener {
    final AuthRecordFragment fragment;

    RefreshListener(AuthRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(boolean loadMore) {
        // A fresh load restarts at offset 0 so the callback replaces the list. A load-more keeps the
        // offset and appends.
        if (!loadMore) {
            fragment.offset = 0;
        }
        fragment.loadRecords(loadMore, fragment.offset);
    }
}
