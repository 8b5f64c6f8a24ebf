/*
 * Turns a tap on a fee row into a voucher choice. The adapter records the row's voucher id as
 * selected and redraws, then the activity finishes with that item.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.tradeowner.trade.entity.DeliveryFeesItemBean;

class DeliveryFeesItemClickListener implements AdapterView.OnItemClickListener {
    final TradeDeliveryFeesActivity activity;

    DeliveryFeesItemClickListener(TradeDeliveryFeesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps before the adapter exists, or on a position whose item is null, are ignored.
        if (activity.feesAdapter != null) {
            DeliveryFeesItemBean itemBean = (DeliveryFeesItemBean) activity.feesAdapter.getItem(position);
            if (itemBean != null) {
                activity.feesAdapter.setSelectedVoucherId(itemBean.getVoucherId());
                // Redraws the list so the new selection shows before finishWithVoucher runs.
                activity.feesAdapter.notifyDataSetChanged();
                activity.finishWithVoucher(itemBean);
            }
        }
    }
}
