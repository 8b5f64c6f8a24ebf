/*
 * Receives the call-duration broadcast and credits the duration to the number last chosen on the
 * goods details screen (the activity's goodsExtra), through TradeUtils.recordCallDuration.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.tradeowner.trade.utils.TradeUtils;

class CallKeepTimeReceiver extends BroadcastReceiver {
	final GoodsDetailsActivity activity;
	
	CallKeepTimeReceiver(GoodsDetailsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null || intent == null) {
			return;
		}
		
		String action = intent.getAction();
		// A missing calltime extra reads as 0.
		long dt = intent.getLongExtra("calltime", 0L);
		String incomingNumber = intent.getStringExtra("incomingnumber");
		if ("com.bradeno.tradeowner.trade.ui.callkeeptime".equals(action)) {
			// No number has been chosen yet, so there is nothing to credit.
			if (TextUtils.isEmpty(this.activity.goodsExtra)) {
				return;
			}
			
			// A present incoming number must contain goodsExtra as a substring, so a value with an
			// extra country prefix still matches.
			if (!TextUtils.isEmpty(incomingNumber)) {
				if (incomingNumber.contains(this.activity.goodsExtra)) {
					TradeUtils.recordCallDuration(this.activity, this.activity.goodsExtra, dt);
				}
			} else {
				TradeUtils.recordCallDuration(this.activity, this.activity.goodsExtra, dt);
			}
		}
	}
}
