/*
 * Ends a republish request started by republishGoods and hides the progress dialog either way. A
 * success toasts the server message and reloads from the first page; an error toasts its text
 * without reloading.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;

class RefreshPublishingCallback extends LifecycleHandler
{
    final MyPublishingGoodsFragment fragment;

    RefreshPublishingCallback(MyPublishingGoodsFragment fragment, Object obj)
  {
    super(obj);
      this.fragment = fragment;
  }

  @Override
  public void onData(Object obj)
  {
      fragment.hideProgress();
    BaseResponse2 response = (BaseResponse2)obj;
      fragment.showToast(response.getMsg());
        fragment.reloadData();
  }

  @Override
  public void onError(int errcode, String errmsg)
  {
      fragment.hideProgress();
      fragment.showToast(errmsg);
  }
}
