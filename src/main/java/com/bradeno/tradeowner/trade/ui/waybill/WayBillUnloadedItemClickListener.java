/*
 * Opens the detail screen for a tapped unloaded waybill, logging a statistics event first. The
 * result comes back to WayBillUnloadedFragment, whose onActivityResult reloads the list for this
 * request code.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.trade.entity.WayBillInfo;
import com.bradeno.tradeowner.trade.ui.WayBillDetailActivity;

import org.json.JSONObject;

class WayBillUnloadedItemClickListener implements AdapterView.OnItemClickListener {
	private final WayBillUnloadedFragment fragment;

	WayBillUnloadedItemClickListener(WayBillUnloadedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!AppUtil.clickFilter()) {
			// The event is uploaded on every tap that passes the click filter, even when no item
			// is found at that position.
			StatisticsApi.uploadStatistic(fragment.getActivity(), 525, new JSONObject(), true);
			
			// The row position is used directly as the adapter index; if no item is returned, no
			// screen opens.
			WayBillInfo wayBillInfo = (WayBillInfo) fragment.adapter.getItem(position);
			if (wayBillInfo != null) {
				Intent intent = new Intent(fragment.getActivity(), WayBillDetailActivity.class);
				intent.putExtra("tradeid", wayBillInfo.getTradeid());
				intent.putExtra("tradenumber", wayBillInfo.getTradenumber());
				intent.putExtra("tooperatorid", wayBillInfo.getTooperatorid());
				// 1002 equals the fragment's wayBillDetailRequestCode, so any return from this
				// screen reloads the list.
				fragment.startActivityForResult(intent, 1002);
			}
		}
	}

}
