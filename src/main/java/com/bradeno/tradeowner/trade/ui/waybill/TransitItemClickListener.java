/*
 * Opens the detail screen for a tapped in-transit waybill, logging a statistics event first.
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

class TransitItemClickListener implements AdapterView.OnItemClickListener {

    final TransitWayBillFragment fragment;


    TransitItemClickListener(TransitWayBillFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Proceeds only when AppUtil.clickFilter() returns false; otherwise the tap is dropped
        // without logging or navigation.
        if (!AppUtil.clickFilter()) {

            StatisticsApi.uploadStatistic(this.fragment.getActivity(), 525, new JSONObject(), true);

            // A null item means nothing is opened, although the statistics event has already been
            // sent.
            WayBillInfo wayBillInfo = (WayBillInfo) this.fragment.adapter.getItem(position);
            if (wayBillInfo != null) {

                Intent intent = new Intent(this.fragment.getActivity(), WayBillDetailActivity.class);
                intent.putExtra("tradeid", wayBillInfo.getTradeid());
                intent.putExtra("tradenumber", wayBillInfo.getTradenumber());
                intent.putExtra("tooperatorid", wayBillInfo.getTooperatorid());
                // Request code 1002 equals the fragment's REQUEST_DETAIL, so returning from the
                // detail screen with any result reloads the list from offset zero.
                this.fragment.startActivityForResult(intent, 1002);
            }
        }
    }
}
