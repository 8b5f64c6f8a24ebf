package com.bradeno.tradeowner.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.tradeowner.trade.utils.TradeUtils;

class CallTimeReceiver extends BroadcastReceiver {
    final PartyInfoDetailActivity activity;

    CallTimeReceiver(PartyInfoDetailActivity partyinfodetailactivity) {
        super();
        activity = partyinfodetailactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            String s = intent.getAction();
            long l = intent.getLongExtra("calltime", 0L);
            String s1 = intent.getStringExtra("incomingnumber");
            // Records only for the callkeeptime action while remark holds a dialed number. If an
            // incoming number is sent, it must contain remark; if none is sent, the duration is
            // recorded anyway. A missing calltime records 0.
            if ("com.bradeno.tradeowner.trade.ui.callkeeptime".equals(s) && !TextUtils.isEmpty(activity.remark))
                if (!TextUtils.isEmpty(s1)) {
                    if (s1.contains(activity.remark))
                        TradeUtils.recordCallDuration(activity, activity.remark, l);
                } else {
                    TradeUtils.recordCallDuration(activity, activity.remark, l);
                    return;
                }
        }
    }
}
