package com.bradeno.tradeowner.trade.ui.waybill;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfoMsg;

/**
 * Delivers a goods page to PublishedGoodsFragment; refreshing is passed on unchanged to
 * showGoodsList.
 */
class RefreshListCallback extends LifecycleHandler {
    final PublishedGoodsFragment fragment;
    final boolean refreshing;

    RefreshListCallback(PublishedGoodsFragment paramPublishedGoodsFragment, Object paramObject, boolean paramBoolean)
  {
    super(paramObject);
      fragment = paramPublishedGoodsFragment;
      refreshing = paramBoolean;
  }

  @Override
  public void onData(Object paramObject)
  {
      // The spinner is stopped on both success and error, so neither path leaves it running.
      fragment.refreshLayout.setRefreshing(false);
      GoodsTradeInfoMsg localGoodsTradeInfoMsg = (GoodsTradeInfoMsg)paramObject;
      fragment.showGoodsList(localGoodsTradeInfoMsg.getData(), refreshing);
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
      fragment.refreshLayout.setRefreshing(false);
    if (!TextUtils.isEmpty(paramString))
        fragment.showToast(paramString);
  }
}
