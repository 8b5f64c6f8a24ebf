/*
 * Dialog button for the second entry of phones, mirroring WayBillCallFirstListener step for step.
 * After dismissing the dialog it stores the number as calledPhone and saved contact. It then
 * either opens the activity's in-app call screen or starts a system call, uploading statistic 52
 * with phonetype each time.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.trade.utils.TradeUtils;

import org.json.JSONObject;

class WayBillCallSecondListener implements View.OnClickListener {
    final WayBillDetailActivity activity;
    final Dialog dialog;
    final String[] phones;
    final boolean freeCall;
    final String tradeId;
    final String sourceTag;
    final String phoneNumber;
    final JSONObject jsonParams;

    WayBillCallSecondListener(WayBillDetailActivity activity, Dialog dialog, String[] phones, boolean freeCall,
            String tradeId,
            String sourceTag,
            String phoneNumber,
            JSONObject param) {
        super();
        this.activity = activity;
        this.dialog = dialog;
        this.phones = phones;
        this.freeCall = freeCall;
        this.tradeId = tradeId;
        this.sourceTag = sourceTag;
        this.phoneNumber = phoneNumber;
        this.jsonParams = param;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // phones needs at least two entries. Index 1 is read again below when dialing.
        String phone = this.phones[1];
        // calledPhone is set before dialing so that WayBillCallKeepTimeReceiver can match the finished
        // call's duration to this number.
        this.activity.calledPhone = phone;
        TradeUtils.saveContactPhone(phone);
        if (this.freeCall) {
            // The free-call screen receives the trade details. Here the statistic is sent after
            // the screen starts, while normal dialing sends it first.
            this.activity.startCallActivity(this.phones[1], this.tradeId, this.sourceTag,
                    this.phoneNumber);
            JsonUtil.putJson(this.jsonParams, "phonetype", "freecall");
            StatisticsApi.uploadStatistic(this.activity, 52,
                    this.jsonParams, true);
        } else {
            // phonetype is set in jsonParams on each click, so a later click overwrites the value
            // from an earlier one.
            JsonUtil.putJson(this.jsonParams, "phonetype", "normalcall");
            StatisticsApi.uploadStatistic(this.activity, 52,
                    this.jsonParams, true);
            // Builds a tel: URI from the raw number. ACTION_CALL dials without a confirm step and
            // needs the CALL_PHONE permission on Android.
            Intent intent = new Intent("android.intent.action.CALL",
                    Uri.parse("tel:" + this.phones[1]));
            this.activity.startActivity(intent);
        }
    }
}
