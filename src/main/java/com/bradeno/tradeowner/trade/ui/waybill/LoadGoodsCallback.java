/*
 * Delivers one page of MyPublishingGoodsFragment's goods request, and stops the refresh spinner in
 * both outcomes. On data it first updates the tab count and then lists the page. On error it shows
 * a toast only when the message is non-empty, so a blank error passes silently.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfoMsg;

class LoadGoodsCallback extends LifecycleHandler
{
  final MyPublishingGoodsFragment fragment;
  /**
   * The append flag from loadGoods, passed straight to showGoods.
   */
  final boolean append;

    LoadGoodsCallback(MyPublishingGoodsFragment fragment, Object obj, boolean append)
  {
    super(obj);
      this.fragment = fragment;
      this.append = append;
  }

  @Override
  public void onData(Object obj)
  {
    fragment.refreshLayout.setRefreshing(false);
    GoodsTradeInfoMsg goodsMsg = (GoodsTradeInfoMsg)obj;
    String count = goodsMsg.getCount();
      fragment.updatePublishingCount(count);
      fragment.showGoods(goodsMsg.getData(), append);
  }

  @Override
  public void onError(int errcode, String errmsg)
  {
      fragment.refreshLayout.setRefreshing(false);
    if (!TextUtils.isEmpty(errmsg))
        fragment.showToast(errmsg);
  }
}
