/*
 * Ends a PublishedGoodsFragment list request and stops the refresh spinner in both outcomes. A
 * page of data goes to showGoodsList, and an error is toasted only when its message is non-empty.
 * Unlike LoadGoodsCallback, it updates no count.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfoMsg;

/**
 * Delivers a goods page to PublishedGoodsFragment; loadMore is passed on unchanged to
 * showGoodsList.
 */
class RefreshListCallback extends LifecycleHandler {
    final PublishedGoodsFragment fragment;
    final boolean loadMore;

    RefreshListCallback(PublishedGoodsFragment fragment, Object obj, boolean loadMore)
  {
    super(obj);
      this.fragment = fragment;
      this.loadMore = loadMore;
  }

  @Override
  public void onData(Object obj)
  {
      fragment.refreshLayout.setRefreshing(false);
      GoodsTradeInfoMsg goodsMsg = (GoodsTradeInfoMsg)obj;
      fragment.showGoodsList(goodsMsg.getData(), loadMore);
  }

  @Override
  public void onError(int errcode, String errmsg)
  {
      fragment.refreshLayout.setRefreshing(false);
    if (!TextUtils.isEmpty(errmsg))
        fragment.showToast(errmsg);
  }
}
