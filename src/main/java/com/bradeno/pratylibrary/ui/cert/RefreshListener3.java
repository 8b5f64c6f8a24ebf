package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.view.LJRefreshLayout;

class RefreshListener3 implements LJRefreshLayout.LoadMoreListener {
    final AuthRecordFragment3 host;

    RefreshListener3(AuthRecordFragment3 host) {
        this.host=host;
    }

    @Override
    public void onLoadMore(boolean next) {
        // A pull-down refresh restarts paging at 0. Load-more keeps the offset that the callback
        // advanced.
        if (!next) {  //如果是下拉刷新，即不是加载更多
            host.offset = 0;
        }
        host.loadRecords(next, host.offset);
    }
}
