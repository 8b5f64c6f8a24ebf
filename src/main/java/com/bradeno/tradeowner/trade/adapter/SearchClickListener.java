/*
 * Handles a click on the choose button of a SearchTradeAdapter row. It sends the item's head image
 * URL, real name, party id and high-level flag to the adapter's ConfirmListener. Nothing happens
 * when AppUtil.clickFilter() returns true or no listener is set.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.entity.SearchTradeInfo;

class SearchClickListener implements View.OnClickListener {
    final SearchTradeAdapter adapter;
    final SearchTradeInfo info;

    SearchClickListener(SearchTradeAdapter adapter, SearchTradeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (AppUtil.clickFilter() || adapter.listener == null)
            return;
        adapter.listener.onConfirm(info.getHeadimgurl(), info.getRealname(), info.getPartyid(), adapter.isHighLevel(info.getLevel()));
    }
}
