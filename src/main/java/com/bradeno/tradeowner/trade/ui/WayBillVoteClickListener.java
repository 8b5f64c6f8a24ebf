/*
 * Filtered click that logs the "WaybillInfoVote" event and statistic 54, opens the evaluation
 * screen, then sets evaluatePrompted.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.statistic.StatisticsApi;

import org.json.JSONObject;

class WayBillVoteClickListener implements View.OnClickListener {
    final WayBillDetailActivity activity;

    WayBillVoteClickListener(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtil.clickFilter()) {
            this.activity.onEvent("WaybillInfoVote", "去评分对话框");
            StatisticsApi.uploadStatistic(this.activity, 54, new JSONObject(), true);
            this.activity.openEvaluate();
            this.activity.evaluatePrompted = true;
        }
    }
}
