/*
 * Handles a click on a publishing row's trade button. Unless AppUtil.clickFilter() returns true or
 * no listener is set, it calls ItemEditor.addItemWithExtra with the goods source id, the
 * getOnlycode() value and the unparsed transport amount string.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfo;

class PublishingTradeListener implements View.OnClickListener {
    final PublishingGoodsAdapter adapter;
    final GoodsTradeInfo info;

    PublishingTradeListener(PublishingGoodsAdapter adapter, GoodsTradeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (AppUtil.clickFilter() || adapter.listener == null)
            return;
        adapter.listener.addItemWithExtra(info.getGoodssourceid(), info.getOnlycode(),info.getTransportamount());
    }
}
