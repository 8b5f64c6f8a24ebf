/*
 * Delivers one page of prize banners to FirstPagePrizeActivity. Both paths stop the refresh
 * spinner first. onData replaces the adapter's data on a refresh and appends it otherwise. onError
 * counts failures in the activity's pageIndex.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.FirstPagePrizeActivityInfo;
import com.bradeno.tradeowner.trade.entity.FirstPagePrizeInfo;

import java.util.List;

class FirstPagePrizeCallback extends LifecycleHandler {

    FirstPagePrizeCallback(FirstPagePrizeActivity activity, Object owner, Boolean refresh) {
        super(owner);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onData(Object obj) {
        activity.refreshLayout.setRefreshing(false);
        FirstPagePrizeActivityInfo firstPagePrizeActivityInfo = (FirstPagePrizeActivityInfo)obj;
        List<FirstPagePrizeInfo> list = firstPagePrizeActivityInfo != null ? firstPagePrizeActivityInfo.getData() : null;
        // A null result or null data list leaves the adapter unchanged.
        if (firstPagePrizeActivityInfo != null && list != null)
            if (!refresh)
                activity.prizeAdapter.addData(list);
            else
                activity.prizeAdapter.setData(list);
    }

    @Override
    public void onError(int i, String s) {
        activity.refreshLayout.setRefreshing(false);
        // the toast is shown only after three failures in a row
        activity.pageIndex = 1 + activity.pageIndex;
        // Starting from 0, three errors raise pageIndex to 3, which shows the toast and resets it
        // to 0. Nothing here resets it on success.
        if (activity.pageIndex >= 3) {
            activity.showToast("\u67E5\u627E\u6D3B\u52A8\u5931\u8D25");
            activity.pageIndex = 0;
        }
    }

    final FirstPagePrizeActivity activity;
    final Boolean refresh;
}
