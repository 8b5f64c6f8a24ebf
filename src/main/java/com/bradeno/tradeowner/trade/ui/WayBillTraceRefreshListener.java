/*
 * Refresh button on the trace screen. It clears the collected points so the reload does not append
 * onto old ones. It then sets endDate to now as "yyyy-MM-dd HH:mm:ss", shows a progress dialog,
 * starts loadTraceByRegion and uploads statistic 103.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.baselib.utils.DateAction;
import com.bradeno.statistic.StatisticsApi;

import java.util.Date;

import org.json.JSONObject;

class WayBillTraceRefreshListener implements View.OnClickListener {
    final WayBillTraceActivity activity;

    WayBillTraceRefreshListener(WayBillTraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.routers != null) {
            this.activity.routers.clear();
        }

        this.activity.endDate = DateAction.dateFormate(new Date(System.currentTimeMillis()),
                "yyyy-MM-dd HH:mm:ss");
        this.activity.showProgressDialog("轨迹更新中...");
        this.activity.loadTraceByRegion();
        StatisticsApi.uploadStatistic(this.activity, 103, new JSONObject(), true);
    }
}
