/*
 * Opens the driver search screen for a result, passing the owning activity's goods source id and
 * only code, unless AppUtil.clickFilter reports the tap as one to ignore.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class ChooseToTradeClickListener implements View.OnClickListener {
	final ChooseToTradeActivity activity;
	
	ChooseToTradeClickListener(ChooseToTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtil.clickFilter()) {
			Intent intent = new Intent(this.activity, TradeSearchDriverActivity.class);
			intent.putExtra("goodssourceid", activity.goodsSourceId);
			intent.putExtra("onlycode", this.activity.onlyCode);
			// The result comes back to the owning activity under request code 3.
			this.activity.startActivityForResult(intent, 3);	
		}
	}	
}
