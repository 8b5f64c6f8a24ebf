/*
 * Receives call-duration broadcasts for the waybill detail screen. It records the duration against
 * the number last dialed from there, activity.calledPhone, through TradeUtils.recordCallDuration.
 * Only the "callkeeptime" action is handled.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.tradeowner.trade.utils.TradeUtils;

class WayBillCallKeepTimeReceiver extends BroadcastReceiver {
    final WayBillDetailActivity activity;

    WayBillCallKeepTimeReceiver(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        String action = intent.getAction();
        // A missing "calltime" extra defaults to 0, and that 0 is still recorded.
        long duration = intent.getLongExtra("calltime", 0);
        String number = intent.getStringExtra("incomingnumber");
        if ("com.bradeno.tradeowner.trade.ui.callkeeptime".equals(action)) {
            // Nothing is recorded until a call listener has set calledPhone. With a number in the
            // broadcast, it must contain calledPhone as a substring, for example "+86123" matches
            // "123". Without a number the duration is recorded anyway.
            if (!TextUtils.isEmpty(activity.calledPhone)) {
                if (!TextUtils.isEmpty(number)) {
                    if (number.contains(activity.calledPhone)) {
                        TradeUtils.recordCallDuration(activity, activity.calledPhone, duration);
                    }
                } else {
                    TradeUtils.recordCallDuration(activity, activity.calledPhone, duration);
                }
            }
        }
    }
}
