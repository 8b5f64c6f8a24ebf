package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.view.LJRefreshLayout;

class VehicleAuthRefreshListener implements LJRefreshLayout.LoadMoreListener {
    final VehicleAuthRecordFragment fragment;

    VehicleAuthRefreshListener(VehicleAuthRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(boolean loadMore) {
        // When loadMore is false the load is fresh, so the offset restarts at 0. When true,
        // loading continues from the current offset.
        if (!loadMore) {
            this.fragment.offset = 0;
        }
        this.fragment.loadRecords(loadMore, this.fragment.offset);
    }
}
