/*
 * Ends a PublishedGoodsFragment request whose reply is a TradeErrorMsg, dismissing the loading
 * dialog in both outcomes. A successful message reloads the goods, and an unsuccessful one goes to
 * the fragment's handleAuthError. An onError call toasts its text.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.TradeErrorMsg;

class TradeErrorCallback extends LifecycleHandler
{
    final PublishedGoodsFragment listFragment;

    TradeErrorCallback(PublishedGoodsFragment listFragment, Object obj)
  {
      super(obj);
      this.listFragment = listFragment;
  }

  @Override
  public void onData(Object obj)
  {
      listFragment.loadingDialog.dismiss();
     TradeErrorMsg errorMsg = (TradeErrorMsg)obj;
    if (errorMsg.isSuccess())
      listFragment.reloadGoods();
    else
        listFragment.handleAuthError(errorMsg);
  }

  @Override
  public void onError(int errcode, String errmsg)
  {
      listFragment.loadingDialog.dismiss();
      listFragment.showToast(errmsg);
  }
}
