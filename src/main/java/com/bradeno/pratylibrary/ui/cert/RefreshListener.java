package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.view.LJRefreshLayout;

class RefreshListener implements LJRefreshLayout.LoadMoreListener {
    final AuthRecordFragment fragment;

    RefreshListener(AuthRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(boolean isPull) {
        // A non-pull load restarts at offset 0 so the callback replaces the list. A pull keeps the
        // offset and appends.
        if (!isPull) {
            fragment.offset = 0;
        }
        fragment.loadRecords(isPull, fragment.offset);
    }
}
