/*
 * Handles a click on a published row's delete button. Unless AppUtil.clickFilter() returns true or
 * no listener is set, it passes the item's goods source id and getOnlycode() value to
 * KeyValueListener.onAdd.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfo;

class PublishedDeleteListener implements View.OnClickListener {
    final PublishedGoodsAdapter adapter;
    final GoodsTradeInfo info;

    PublishedDeleteListener(PublishedGoodsAdapter adapter, GoodsTradeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (AppUtil.clickFilter() || adapter.listener == null)
            return;
        adapter.listener.onAdd(info.getGoodssourceid(), info.getOnlycode());
    }
}
