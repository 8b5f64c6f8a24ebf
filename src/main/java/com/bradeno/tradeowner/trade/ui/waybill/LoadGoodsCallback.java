package com.bradeno.tradeowner.trade.ui.waybill;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfoMsg;

class LoadGoodsCallback extends LifecycleHandler
{
  final MyPublishingGoodsFragment fragment;
  /**
   * Despite its name, this holds the append flag from loadGoods and is passed straight to
   * showGoods.
   */
  final boolean refreshing;

    LoadGoodsCallback(MyPublishingGoodsFragment paramMyPublishingGoodsFragment, Object paramObject, boolean paramBoolean)
  {
    super(paramObject);
      fragment = paramMyPublishingGoodsFragment;
      refreshing = paramBoolean;
  }

  @Override
  public void onData(Object paramObject)
  {
    fragment.refreshLayout.setRefreshing(false);
    GoodsTradeInfoMsg localGoodsTradeInfoMsg = (GoodsTradeInfoMsg)paramObject;
    String count = localGoodsTradeInfoMsg.getCount();
      // The count label is updated before the rows, and on every page, not only the first.
      fragment.updatePublishingCount(count);
      fragment.showGoods(localGoodsTradeInfoMsg.getData(), refreshing);
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
      fragment.refreshLayout.setRefreshing(false);
    if (!TextUtils.isEmpty(paramString))
        fragment.showToast(paramString);
  }
}
