package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.common.ui.AddressActivity;

/**
 * Opens the address picker for the goods hall filter; the result comes back as "value".
 */
class StartAddressClickListener implements View.OnClickListener {
	final GoodsListActivity activity;

	StartAddressClickListener(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtil.clickFilter()) {
			activity.addressConfig.address_type = "0";
			activity.addressConfig.isShowLocationAddres = true;
			activity.addressConfig.head_title = "选择出发地";
			AddressActivity.start(activity, activity.addressConfig, GoodsListActivity.REQUEST_SOURCE_ADDRESS);
		}
	}
}
