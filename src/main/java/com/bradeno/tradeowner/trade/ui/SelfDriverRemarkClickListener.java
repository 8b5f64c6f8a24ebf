/*
 * Opens the remark setting screen with the car team contact id and the current remark, requesting
 * result code 5 so the activity can handle the edited remark when that screen returns.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class SelfDriverRemarkClickListener implements View.OnClickListener {
    final TradeSelfDriverActivity activity;

    SelfDriverRemarkClickListener(TradeSelfDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored whenever AppUtil.clickFilter returns true.
        if (!AppUtil.clickFilter()) {
            Intent intent = new Intent(activity, SettingRemarkActivity.class);
            intent.putExtra("contactcarteamid", activity.contactCarTeamId);
            intent.putExtra("remark", activity.driverCode);
            activity.startActivityForResult(intent, 5);
        }
    }
}
