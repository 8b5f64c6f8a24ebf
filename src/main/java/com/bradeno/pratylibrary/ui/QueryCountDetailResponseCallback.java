/*
 * Applies one page of query-count detail results to PartyQueryCountDetailActivity. Every reply
 * stops the refresh indicator first, and a failure toasts its non-empty message unless the
 * activity is finishing. A success sets the load-more hint from the page size, advances the page
 * offset by 10 on a full page, and replaces or appends adapter data depending on loadMore. It then
 * shows either the list or the empty layout.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.pratylibrary.bean.QueryCountDetailEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.AuthCountResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

import java.util.List;

class QueryCountDetailResponseCallback implements ErrorCallback {

    final PartyQueryCountDetailActivity activity;
    /**
     * True when this reply answers a load-more request, false when it answers a refresh.
     */
    final boolean loadMore;

    QueryCountDetailResponseCallback(PartyQueryCountDetailActivity partyquerycountdetailactivity, boolean flag) {
        activity = partyquerycountdetailactivity;
        loadMore = flag;
    }

    @Override
    public void onFailure(int i, String s) {
        activity.refreshLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(s) && !activity.isFinishing())
            activity.showToast(s);
    }

    @Override
    public void onResponse(BaseResponse baseresponse) {
        activity.refreshLayout.setRefreshing(false);
        // A null response still stops refreshing but leaves the data, the hint and the layouts
        // untouched.
        if (baseresponse != null) {
            // The cast assumes the request returns an AuthCountResponse; any other BaseResponse
            // subtype throws ClassCastException here.
            AuthCountResponse authcountresponse = (AuthCountResponse) baseresponse;
            // A null or empty list ends paging.
            List<QueryCountDetailEntity> list = authcountresponse.getData();
            // a full page of 10 means more records may follow
            if (list != null && list.size() > 0) {
                if (list.size() == 10) {
                    activity.refreshLayout.setHasMoreWithHint(true, "");
                    // Example: at page 0, 10 rows come back and page becomes 10. The next request
                    // at 10 returns 4 rows, so the no-more hint is shown and page stays 10.
                    activity.page = activity.page + 10;
                } else {
                    activity.refreshLayout.setHasMoreWithHint(false, "\u6CA1\u6709\u66F4\u591A\u8BB0\u5F55\u4E86");
                }
            } else {
                activity.refreshLayout.setHasMoreWithHint(false, "\u6CA1\u6709\u66F4\u591A\u8BB0\u5F55\u4E86");
            }
            // A refresh passes the list to replaceData as it is, null included, so old rows are
            // replaced; load-more appends only a non-null list.
            if (!loadMore) {
                activity.adapter.replaceData(list);
            } else if (list != null) {
                activity.adapter.appendData(list);
            }
            // An empty adapter swaps the list for emptyLayout.
            if (activity.adapter.isEmpty()) {
                activity.refreshLayout.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.emptyLayout.setVisibility(View.GONE);
                activity.refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
