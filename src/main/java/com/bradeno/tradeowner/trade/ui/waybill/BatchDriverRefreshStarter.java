/*
 * Starts the driver list's refresh spinner when run. The fragment posts it once, after installing
 * the adapter.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

// 列表初始化后触发首次刷新
class BatchDriverRefreshStarter implements Runnable {
    final BatchDriverListFragment fragment;
    BatchDriverRefreshStarter(BatchDriverListFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void run() {
        this.fragment.refreshLayout.setRefreshing(true);
    }
}
