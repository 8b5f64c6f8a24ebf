/*
 * Records the call duration carried by the callkeeptime broadcast against the number last dialed
 * from the activity. The number is the one CallPhoneClickListener or DialPhoneClickListener stored
 * in dialedNumber.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.tradeowner.trade.utils.TradeUtils;

class CallKeepTimeReceiver extends BroadcastReceiver {

    final MyMotorcadeActivity activity;

    CallKeepTimeReceiver(MyMotorcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context content, Intent intent) {
        if (content == null || intent == null) return;
        String action = intent.getAction();
        // A missing calltime extra is treated as a duration of 0.
        long valueTime = intent.getLongExtra("calltime", 0);
        String incomingNumber = intent.getStringExtra("incomingnumber");
        // Other actions are ignored, and so is any broadcast that arrives before a number has been
        // dialed.
        if ("com.bradeno.tradeowner.trade.ui.callkeeptime".equals(action) && !TextUtils.isEmpty(activity.dialedNumber)) {
            // When the broadcast carries a number, the duration is recorded only if that number
            // contains dialedNumber. When it carries no number, the duration is recorded anyway.
            if (!TextUtils.isEmpty(incomingNumber)) {
                if (incomingNumber.contains(activity.dialedNumber)) {
                    TradeUtils.recordCallDuration(activity, activity.dialedNumber, valueTime);
                }
            } else {
                TradeUtils.recordCallDuration(activity, activity.dialedNumber, valueTime);
            }
        }
    }
}
