/*
 * Opens the detail screen for a tapped waiting-to-load waybill through the fragment's
 * openWayBillDetail, so the result arrives under its REQUEST_DETAIL and reloads the list.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.entity.WayBillInfo;

class WaitLoadItemClickListener implements AdapterView.OnItemClickListener {

    final WaitLoadWayBillFragment fragment;

    WaitLoadItemClickListener(WaitLoadWayBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Taps are ignored when AppUtil.clickFilter() returns true, and a null item at the
        // position also opens nothing.
        if (!AppUtil.clickFilter()) {
            WayBillInfo wayBillInfo = (WayBillInfo) this.fragment.adapter.getItem(position);
            if (wayBillInfo != null) {
                this.fragment.openWayBillDetail(wayBillInfo.getTradeid(), wayBillInfo.getTradenumber(), wayBillInfo.getTooperatorid());
            }
        }
    }
}
