/*
 * Receives the result of a PublishedGoodsFragment request and closes its loading dialog in both
 * outcomes. On success it toasts the server message and refreshes the list; on error it only
 * toasts the error text.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;

class DeleteResultCallback extends LifecycleHandler
{
  final PublishedGoodsFragment listFragment;

    DeleteResultCallback(PublishedGoodsFragment listFragment, Object obj)
  {
    super(obj);
      this.listFragment = listFragment;
  }

  @Override
  public void onData(Object obj)
  {
    BaseResponse2 response = (BaseResponse2)obj;
      listFragment.loadingDialog.dismiss();
      listFragment.showToast(response.getMsg());
      listFragment.refreshList();
  }

  @Override
  public void onError(int errcode, String errmsg)
  {
      listFragment.loadingDialog.dismiss();
      listFragment.showToast(errmsg);
  }
}
