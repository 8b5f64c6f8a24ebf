/*
 * Follows the same flow as CallPhoneClickListener but uses the first entry of phones. It uploads
 * statistic event 38, records the number as dialedNumber and as the saved contact phone, and then
 * calls through either the free call screen or the system phone call.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.AppOpsManager;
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

class DialPhoneClickListener implements View.OnClickListener {

    final MyMotorcadeActivity activity;
    /**
     * Must be non-empty, because only index 0 is used.
     */
    final String[] phones;
    final boolean useFreeCall;
    final String partyId;
    final String carId;
    final String userId;
    final Dialog dialog;

    DialPhoneClickListener(MyMotorcadeActivity activity, String[] phones, boolean useFreeCall, String partyId, String carId, String userId, Dialog dialog) {
        this.activity = activity;
        this.phones = phones;
        this.useFreeCall = useFreeCall;
        this.partyId = partyId;
        this.carId = carId;
        this.userId = userId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        //统计
        StatisticsApi.uploadStatistic(activity, 38, new JSONObject(), true);
        // Set before either call path starts so that CallKeepTimeReceiver can match the finished
        // call to this number.
        activity.dialedNumber = phones[0];
        TradeUtils.saveContactPhone(phones[0]);
        if (useFreeCall) {
            activity.startCallActivity(phones[0], partyId, carId, userId);
            dialog.dismiss();
        } else {
            // From API 19 the call stops early with a toast if the CALL_PHONE app-op is not
            // MODE_ALLOWED, and the dialog is left open.
            if (Build.VERSION.SDK_INT >= 19) {
                int checkFlag = AppUtil.checkOp(activity, "CALL_PHONE");
                LogUtil.e("check", checkFlag + "");
                if (checkFlag != AppOpsManager.MODE_ALLOWED) {
                    activity.showToast("您关闭了访问电话的权限，请在系统设置中开启");
                    return;
                }
            }
            // ACTION_CALL dials immediately, without the dialer screen step.
            Intent send = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phones[0]));
            activity.startActivity(send);
            dialog.dismiss();
        }
    }
}
