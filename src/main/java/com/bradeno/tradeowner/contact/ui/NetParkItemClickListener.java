/*
 * Opens the party detail for a tapped park row, passing the row's cargo id, which
 * NetParkDataRunnable fills from partyid. The tap is dropped when AppUtil.clickFilter returns
 * true, and a null item is ignored.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.contact.entity.OrderSummary;

class NetParkItemClickListener implements AdapterView.OnItemClickListener {
    final NetParkActivity activity;

    NetParkItemClickListener(NetParkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtil.clickFilter()) {
            return;
        }

        OrderSummary order = (OrderSummary) parent.getAdapter().getItem(position);
        if (null != order) {
            NetParkActivity.openPartyDetailFor(activity, order.getCargoId());
        }
    }
}
