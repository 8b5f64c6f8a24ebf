/*
 * Handles refresh and load-more for the park list; both end in searchPark. When isRefresh is
 * false, skipCount is reset to 0, so the first page is requested and replaces the list.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.baselib.http.NetworkUtil;
import com.bradeno.view.LJRefreshLayout;

class NetParkRefreshListener implements LJRefreshLayout.LoadMoreListener {
    final NetParkActivity activity;

    NetParkRefreshListener(NetParkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean isRefresh) {
        //判断网络是否可用{刷新，上拉加载}
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            // With no network, the list is emptied and a toast is shown, but searchPark is still
            // called afterwards.
            activity.showToast("当前网络不可用，请检查网络设置");
            activity.parkItems.clear();
            activity.parkAdapter.setItems(activity.parkItems);
        }
        if (!isRefresh) {
            activity.skipCount = 0;
        }
        activity.searchPark();
    }
}
