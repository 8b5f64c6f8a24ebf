/*
 * Opens the waybill detail screen for a tapped row of the wait-pay list, passing its trade id,
 * trade number and tooperatorid. The click is dropped when AppUtil.clickFilter returns true. The
 * row position is used as the adapter index without change.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.entity.WayBillInfo;

class WaitPayItemClickListener implements AdapterView.OnItemClickListener {

    final WaitPayWayBillFragment fragment;

    WaitPayItemClickListener(WaitPayWayBillFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!AppUtil.clickFilter()) {
            WayBillInfo wayBillInfo = (WayBillInfo) fragment.adapter.getItem(position);
            if (wayBillInfo != null)
                fragment.openDetail(wayBillInfo.getTradeid(), wayBillInfo.getTradenumber(), wayBillInfo.getTooperatorid());
        }
    }
}
