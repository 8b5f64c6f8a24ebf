/*
 * Pull-to-refresh listener that reloads through SelectAddressActivity.loadAddresses(). The
 * loadMore flag is ignored, so every pull does a full reload.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.view.LJRefreshLayout;

class SelectAddressRefreshListener implements LJRefreshLayout.LoadMoreListener {
    final SelectAddressActivity activity;

    SelectAddressRefreshListener(SelectAddressActivity selectAddressActivity) {
        activity = selectAddressActivity;
    }

    @Override
    public void onLoadMore(boolean loadMore) {
        activity.loadAddresses();
    }
}
