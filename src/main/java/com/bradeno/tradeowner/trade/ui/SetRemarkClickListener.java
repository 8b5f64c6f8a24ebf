package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

/**
 * Opens remark editing for the followed driver with request code 5.
 */
class SetRemarkClickListener implements View.OnClickListener {
    final PartyInfoDetailActivity activity;

    SetRemarkClickListener(PartyInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtil.clickFilter()) {
            Intent intent = new Intent(activity, SettingRemarkActivity.class);
            // freeCallPartyId holds the contactcarteamid loaded by PartyDetailCallback.
            intent.putExtra("contactcarteamid", activity.freeCallPartyId);
            intent.putExtra("remark", activity.remark);
            activity.startActivityForResult(intent, 5);
        }
    }
}
