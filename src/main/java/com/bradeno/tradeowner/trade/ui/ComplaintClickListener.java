/*
 * Handles the title-bar action on the waybill detail screen, choosing what to do by the subtitle
 * text and the string isOutmoded. "查看投诉" always opens the complaint screen. "投诉" opens it when
 * isOutmoded is "false" and shows an expiry toast when it is "true". Any other value does nothing.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.statistic.StatisticsApi;

import org.json.JSONObject;

class ComplaintClickListener implements View.OnClickListener {
    final WayBillDetailActivity activity;

    ComplaintClickListener(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtil.clickFilter() && this.activity.showTitleAction) {
            if (("投诉".equals(this.activity.titleBar.getSubTitleView().getText()) && "false".equals(this.activity.isOutmoded)) || "查看投诉".equals(this.activity.titleBar.getSubTitleView().getText())) {
                StatisticsApi.uploadStatistic(this.activity, 56, new JSONObject(), true);
                // The popup is dismissed and the trade recorded only when it is showing and no
                // complaint was made locally.
                if (!this.activity.complainedLocally && this.activity.complaintPopup != null && this.activity.complaintPopup.isShowing()) {
                    this.activity.complaintPopup.dismiss();
                    // Appends this tradeId to a comma-separated store. For example, a missing
                    // value "" becomes ",34" and ",12" becomes ",12,34". Duplicates are not
                    // removed.
                    SaveDataGlobal.putString("complaint_tradeid", SaveDataGlobal.getString("complaint_tradeid", "") + "," + this.activity.tradeId);
                }

                this.activity.openComplaint();
            } else if ("投诉".equals(this.activity.titleBar.getSubTitleView().getText()) && "true".equals(this.activity.isOutmoded)) {
                this.activity.showToast("该运单已不在放心付有效期内");
            }
        }
    }
}
