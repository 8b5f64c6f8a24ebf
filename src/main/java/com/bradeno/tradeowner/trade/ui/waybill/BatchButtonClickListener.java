/*
 * Opens the batch driver screen for WayBillUnloadedFragment when its button is tapped, but only
 * when AppUtil.clickFilter() returns false.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.ui.TradeBatchDriverActivity;

class BatchButtonClickListener implements View.OnClickListener {
	private final WayBillUnloadedFragment fragment;

	BatchButtonClickListener(WayBillUnloadedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtil.clickFilter()) {
			Intent intent = new Intent(fragment.getActivity(), TradeBatchDriverActivity.class);
			// 1003 equals the fragment's batchDriverRequestCode, so a RESULT_OK return from this
			// screen makes the fragment reload its list.
			fragment.startActivityForResult(intent, 1003);
		}
	}
}
