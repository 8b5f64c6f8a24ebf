/*
 * Handles load-more for the motorcade list. Without a network it shows a toast and empties the
 * list. With a network it loads the page at pageIndex.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.baselib.http.NetworkUtil;
import com.bradeno.view.LJRefreshLayout;

class RefreshListener implements LJRefreshLayout.LoadMoreListener {

    final MyMotorcadeActivity activity;

    RefreshListener(MyMotorcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean canReload) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            activity.showToast("当前网络不可用，请检查网络设置");
            // The list is emptied, and the adapter is given the cleared list, so rows from an
            // earlier load are not shown.
            activity.motorcades.clear();
            activity.motorcadeAdapter.setDataList(activity.motorcades);
        } else {
            // When canReload is false, paging restarts at page 0. Otherwise the current pageIndex
            // is loaded.
            if (!canReload) {
                activity.pageIndex = 0;
            }
            activity.loadMotorcades(activity.pageIndex);
        }
    }
}
