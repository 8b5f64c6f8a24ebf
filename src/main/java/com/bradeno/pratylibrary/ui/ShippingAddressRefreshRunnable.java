/*
 * When run, sets ShippingAddressActivity's refresh layout to refreshing. It must run on the UI
 * thread since it touches a view.
 */
package com.bradeno.pratylibrary.ui;

class ShippingAddressRefreshRunnable implements Runnable {
    final ShippingAddressActivity activity;

    ShippingAddressRefreshRunnable(ShippingAddressActivity shippingAddressActivity) {
        activity = shippingAddressActivity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
