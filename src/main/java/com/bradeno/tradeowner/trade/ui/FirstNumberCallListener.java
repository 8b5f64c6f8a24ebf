/*
 * Handles picking the first entry of a phone-number list dialog. It closes the dialog, logs a
 * statistic, stores the number as remark, which CallTimeReceiver later matches call durations
 * against, and saves it as the contact phone. With isCall set it hands off to startCallActivity;
 * otherwise it checks the CALL_PHONE app-op on API 19 and above and dials directly with an
 * ACTION_CALL intent.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.trade.utils.TradeUtils;

import org.json.JSONObject;

/**
 * Handles picking the first number in the phone list, so numbers must hold at least one entry.
 */
class FirstNumberCallListener implements android.view.View.OnClickListener {
    final PartyInfoDetailActivity activity;
    final Dialog dialog;
    final String[] numbers;
    final boolean isCall;
    final String partyId;
    final String partyName;
    final String operatorId;

    FirstNumberCallListener(PartyInfoDetailActivity activity, Dialog dialog, String[] numbers, boolean isCall, String partyId, String partyName, String operatorId) {
        this.activity = activity;
        this.dialog = dialog;
        this.numbers = numbers;
        this.isCall = isCall;
        this.partyId = partyId;
        this.partyName = partyName;
        this.operatorId = operatorId;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        StatisticsApi.uploadStatistic(activity, 63, new JSONObject(), true);
        // remark has to be set before any dialing starts, so that a call-time broadcast arriving
        // after the call is tied to this number.
        activity.remark = numbers[0];
        TradeUtils.saveContactPhone(numbers[0]);
        if (isCall) {
            activity.startCallActivity(numbers[0], partyId, partyName, operatorId);
            return;
        }
        // Stop when the CALL_PHONE operation is not allowed for the app
        if (Build.VERSION.SDK_INT >= 19) {
            int checkOp = AppUtil.checkOp(activity, "CALL_PHONE");
            LogUtil.e("check", "" + checkOp);
            if (checkOp != 0) {
                activity.showToast("您关闭了访问电话的权限，请在系统设置中开启");
                return;
            }
        }
        // ACTION_CALL with a tel: URI places the call at once instead of opening the dialer, which
        // is why the app-op check comes first.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder()).append("tel:").append(numbers[0]).toString()));
        activity.startActivity(intent);
    }
}
