package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.common.session.AppConstants;

/**
 * Opens the car type and length filter with request code 502, as NetParkActivity does.
 */
class MoreFilterClickListener implements View.OnClickListener {
	final GoodsListActivity activity;

	MoreFilterClickListener(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtil.clickFilter()) {
			Intent intent = new Intent(activity, SelectTypeandLengthActivity.class);
			intent.putExtra("flag_selectcar", "1");
			intent.putExtra("type1", activity.carLengthType);
			intent.putExtra("type2", activity.carStruct);
			intent.putExtra(AppConstants.lengthAndTypeKey, "0");
			activity.startActivityForResult(intent, 502);
		}
	}
}
