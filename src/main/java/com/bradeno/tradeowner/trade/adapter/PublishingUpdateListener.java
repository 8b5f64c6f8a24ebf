/*
 * Handles a click on a publishing row's update button. Unless AppUtil.clickFilter() returns true
 * or no listener is set, it passes the goods source id and getOnlycode() value to
 * ItemEditor.removeItem.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfo;

class PublishingUpdateListener implements View.OnClickListener {
    final PublishingGoodsAdapter adapter;
    final GoodsTradeInfo info;

    PublishingUpdateListener(PublishingGoodsAdapter adapter, GoodsTradeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if(AppUtil.clickFilter() || adapter.listener==null)
            return;
        adapter.listener.removeItem(info.getGoodssourceid(),info.getOnlycode());
    }
}
