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
			// GoodsListActivity keeps the picked length in carStruct and the type in carLengthType,
			// both null until a filter has been picked; the picker splits what it gets.
			intent.putExtra("type1", activity.carStruct == null ? "" : activity.carStruct);
			intent.putExtra("type2", activity.carLengthType == null ? "" : activity.carLengthType);
			intent.putExtra(AppConstants.lengthAndTypeKey, "0");
			activity.startActivityForResult(intent, 502);
		}
	}
}
