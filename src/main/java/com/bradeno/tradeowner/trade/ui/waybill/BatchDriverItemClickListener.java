/*
 * Opens the batch pay waybill list for the tapped driver and passes its topartyid. The screen is
 * started for request code 1, which the fragment's onActivityResult handles as its pay request.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.entity.BatchDriverBean;
import com.bradeno.tradeowner.trade.ui.TradeBatchPayWaybillListActivity;

class BatchDriverItemClickListener implements AdapterView.OnItemClickListener {
    final BatchDriverListFragment fragment;
    BatchDriverItemClickListener(BatchDriverListFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Repeat taps caught by clickFilter are dropped.
        if (AppUtil.clickFilter()) {
            return;
        }
        // List positions count header rows, so the header count is subtracted to get the adapter
        // index; e.g. with one header, position 1 becomes item 0.
        int i = position - this.fragment.listView.getHeaderViewsCount();
        // Taps on headers (negative index) or on rows past the adapter's end are ignored.
        if (i >= 0 && i < this.fragment.adapter.getCount()) {
            BatchDriverBean waybillLineItem = (BatchDriverBean) this.fragment.adapter.getItem(i);
            if (waybillLineItem != null) {
                Intent payIntent = new Intent();
                payIntent.setClass(this.fragment.getActivity(), TradeBatchPayWaybillListActivity.class);
                payIntent.putExtra("topartyid", waybillLineItem.getTopartyid());
                this.fragment.startActivityForResult(payIntent, 1);
            }
        }
    }
}
