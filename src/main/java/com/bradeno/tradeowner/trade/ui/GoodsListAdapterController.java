package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.myentity.GoodsInfo;

import java.util.List;

/**
 * Renders one page of the goods hall: a first page replaces the rows, a later page is appended.
 * pageIndex counts the rows loaded, since it is sent as skipcount.
 */
class GoodsListAdapterController extends LifecycleHandler {
    final GoodsListActivity activity;
    final boolean isFirstPage;

    GoodsListAdapterController(GoodsListActivity activity, Object host, boolean isFirstPage) {
        super(host);
        this.activity = activity;
        this.isFirstPage = isFirstPage;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onData(Object data) {
        activity.refreshLayout.setRefreshing(false);
        List<GoodsInfo> list = (List<GoodsInfo>) data;
        int size = list == null ? 0 : list.size();
        if (isFirstPage) {
            activity.adapter.setDataList(list);
        } else if (size > 0) {
            activity.adapter.addData(list);
        }
        activity.pageIndex += size;
        activity.refreshLayout.setHasMoreWithHint(size == GoodsListActivity.PAGE_SIZE, "没有更多货源了~");
        activity.showListState(activity.adapter.getCount() > 0);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.refreshLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(errorMessage)) {
            activity.showToast(errorMessage);
        }
    }
}
