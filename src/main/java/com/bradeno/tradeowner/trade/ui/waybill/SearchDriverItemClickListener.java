/*
 * Opens the batch pay waybill list for the tapped search result and passes its topartyid. It uses
 * the position directly as the adapter index and starts the screen without a request code, so no
 * result comes back here.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.entity.BatchDriverBean;
import com.bradeno.tradeowner.trade.ui.TradeBatchPayWaybillListActivity;

class SearchDriverItemClickListener implements AdapterView.OnItemClickListener {
    final SearchDriverResultFragment fragment;
    SearchDriverItemClickListener(SearchDriverResultFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Repeat taps caught by clickFilter are ignored.
        if (AppUtil.clickFilter()) {
            return;
        }
            BatchDriverBean waybillLineItem = (BatchDriverBean) this.fragment.adapter.getItem(position);
            if (waybillLineItem != null) {
                Intent payIntent = new Intent();
                payIntent.setClass(fragment.getActivity(), TradeBatchPayWaybillListActivity.class);
                payIntent.putExtra("topartyid", waybillLineItem.getTopartyid());
                fragment.startActivity(payIntent);
            }

    }
}
