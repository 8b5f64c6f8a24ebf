/*
 * When AppUtil.clickFilter() lets the click through, records statistic event 104 with an empty
 * payload. It then opens PhoneContactListActivity for a result under
 * PublicGoodsActivity.REQUEST_CONTACT.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.statistic.StatisticsApi;

import org.json.JSONObject;

class PublicGoodsContactClickListener implements View.OnClickListener {
    final PublicGoodsActivity activity;

    PublicGoodsContactClickListener(PublicGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A true result from clickFilter drops the click entirely: no statistic is sent and
        // nothing is launched.
        if (!AppUtil.clickFilter()) {
            StatisticsApi.uploadStatistic(activity, 104, new JSONObject(), true);
            Intent intent = new Intent(activity, PhoneContactListActivity.class);
            activity.startActivityForResult(intent, PublicGoodsActivity.REQUEST_CONTACT);
        }
    }
}
