/*
 * Ends a delete request started by deleteGoods and hides the progress dialog in both outcomes. On
 * success it toasts the server message, reloads the list from the first page and sets
 * MyGoodsActivity's publishing refresh flag. An error is only toasted.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;

class RemovePublishingCallback extends LifecycleHandler
{
    final MyPublishingGoodsFragment fragment;

    RemovePublishingCallback(MyPublishingGoodsFragment fragment, Object obj)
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
        fragment.notifyParentAfterPublish();
  }

  @Override
  public void onError(int errcode, String errmsg)
  {
      fragment.hideProgress();
      fragment.showToast(errmsg);
  }
}
