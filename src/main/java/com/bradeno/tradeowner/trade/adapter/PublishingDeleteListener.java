/*
 * Handles a click on a publishing row's delete button. Unless AppUtil.clickFilter() returns true
 * or no listener is set, it passes the item's goods source id and getOnlycode() value to
 * ItemEditor.addItem.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfo;

class PublishingDeleteListener implements View.OnClickListener {
    final PublishingGoodsAdapter adapter;
    final GoodsTradeInfo info;

    PublishingDeleteListener(PublishingGoodsAdapter adapter, GoodsTradeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if(AppUtil.clickFilter() || adapter.listener==null)
            return;
        adapter.listener.addItem(info.getGoodssourceid(),info.getOnlycode());
    }
}
