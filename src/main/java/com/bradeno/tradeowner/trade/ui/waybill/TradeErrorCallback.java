package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.TradeErrorMsg;

class TradeErrorCallback extends LifecycleHandler
{
    final PublishedGoodsFragment listFragment;

    TradeErrorCallback(PublishedGoodsFragment paramPublishedGoodsFragment, Object paramObject)
  {
      super(paramObject);
      listFragment = paramPublishedGoodsFragment;
  }

  @Override
  public void onData(Object paramObject)
  {
      listFragment.loadingDialog.dismiss();
     TradeErrorMsg localTradeErrorMsg = (TradeErrorMsg)paramObject;
    // A response can arrive through onData and still report failure; that case goes to
    // handleAuthError rather than a toast, and only success reloads goods.
    if (localTradeErrorMsg.isSuccess())
      listFragment.reloadGoods();
    else
        listFragment.handleAuthError(localTradeErrorMsg);
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
      listFragment.loadingDialog.dismiss();
      listFragment.showToast(paramString);
  }
}
