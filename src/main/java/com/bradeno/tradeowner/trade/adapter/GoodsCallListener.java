/*
 * Call-button handler for a goods row. Unless AppUtil.clickFilter returns true, it passes the
 * view's tag (the phone text the adapter set) and the sender's party id, operator id, source id,
 * name and publish time to the adapter's TradeEventListener.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.myentity.GoodsInfo;

class GoodsCallListener implements View.OnClickListener {
    final GoodsListAdapter parent;
    final GoodsInfo info;

    GoodsCallListener(GoodsListAdapter goodsListAdapter, GoodsInfo bean) {
        parent = goodsListAdapter;
        info = bean;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtil.clickFilter()) {
            if (parent.listener != null) {
                parent.listener.onTradeEvent((String) v.getTag(), info.getFrompartyid(), info.getFromoperatorid(), info.getGoodssourceid(), info.getFromrealname(), info.getPublishtime());
            }
        }
    }
}
