package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.view.LJRefreshLayout;

class RefreshListener2 implements LJRefreshLayout.LoadMoreListener {
    final AuthRecordFragment2 fragment;

    RefreshListener2(AuthRecordFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(boolean isRefresh) {
        // When isRefresh is false the load is fresh, so the offset restarts at 0. When true,
        // loading continues from the current offset.
        if (!isRefresh) {
            this.fragment.pageIndex = 0;
        }
        this.fragment.loadRecords(isRefresh, this.fragment.pageIndex);
    }
}
