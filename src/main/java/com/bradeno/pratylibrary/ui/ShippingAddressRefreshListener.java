/*
 * Pull-to-refresh listener that reloads through ShippingAddressActivity.loadAddresses(). The
 * loadMore flag is ignored, so every pull does a full reload.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.view.LJRefreshLayout;

class ShippingAddressRefreshListener implements LJRefreshLayout.LoadMoreListener {
    final ShippingAddressActivity activity;

    ShippingAddressRefreshListener(ShippingAddressActivity shippingAddressActivity) {
        activity = shippingAddressActivity;
    }

    @Override
    public void onLoadMore(boolean loadMore) {
        activity.loadAddresses();
    }
}
