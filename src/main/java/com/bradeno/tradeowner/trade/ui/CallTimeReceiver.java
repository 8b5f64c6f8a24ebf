/*
 * Records the length of a call for the number kept in the activity's remark field, which
 * FirstNumberCallListener and SecondNumberCallListener set just before dialing.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.tradeowner.trade.utils.TradeUtils;

class CallTimeReceiver extends BroadcastReceiver {
    final PartyInfoDetailActivity activity;

    CallTimeReceiver(PartyInfoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            String action = intent.getAction();
            long duration = intent.getLongExtra("calltime", 0L);
            String incomingNumber = intent.getStringExtra("incomingnumber");
            // Only the call-time action counts, and only when remark is set; the duration falls
            // back to 0 when the extra is missing.
            if ("com.bradeno.tradeowner.trade.ui.callkeeptime".equals(action) && !TextUtils.isEmpty(activity.remark))
                if (!TextUtils.isEmpty(incomingNumber)) {
                    // A reported number matches when it contains remark anywhere, so one with
                    // extra leading digits still counts; when no number comes with the broadcast,
                    // the duration is recorded anyway.
                    if (incomingNumber.contains(activity.remark))
                        TradeUtils.recordCallDuration(activity, activity.remark, duration);
                } else {
                    TradeUtils.recordCallDuration(activity, activity.remark, duration);
                    return;
                }
        }
    }
}
