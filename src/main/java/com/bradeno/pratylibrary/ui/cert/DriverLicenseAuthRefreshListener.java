/*
 * Turns refresh-layout events into record loads. A pull-down refresh resets the host offset to 0
 * first, while load-more keeps the current offset.
 */
package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.view.LJRefreshLayout;

class DriverLicenseAuthRefreshListener implements LJRefreshLayout.LoadMoreListener {
    final DriverLicenseAuthRecordFragment host;

    DriverLicenseAuthRefreshListener(DriverLicenseAuthRecordFragment host) {
        this.host=host;
    }

    @Override
    public void onLoadMore(boolean next) {
        if (!next) {  //如果是下拉刷新，即不是加载更多
            host.offset = 0;
        }
        host.loadRecords(next, host.offset);
    }
}
