/*
 * Opens the detail screen for a tapped row of WayBillAllFragment through its openWayBillDetail,
 * passing the row's trade id, trade number and operator id.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.entity.WayBillInfo;

class WayBillAllItemClickListener implements AdapterView.OnItemClickListener {
	private final WayBillAllFragment fragment;

	WayBillAllItemClickListener(WayBillAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!AppUtil.clickFilter()) {
			// The row position is passed to the adapter as is; when the adapter has no item there
			// the tap does nothing.
			WayBillInfo wayBillInfo = (WayBillInfo) fragment.adapter.getItem(position);
			if (wayBillInfo != null) {
				fragment.openWayBillDetail(wayBillInfo.getTradeid(), wayBillInfo.getTradenumber(), wayBillInfo.getTooperatorid());
			}
		}
	}

}
