package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;

class DeleteResultCallback extends LifecycleHandler
{
  final PublishedGoodsFragment listFragment;

    DeleteResultCallback(PublishedGoodsFragment paramPublishedGoodsFragment, Object paramObject)
  {
    super(paramObject);
      listFragment = paramPublishedGoodsFragment;
  }

  @Override
  public void onData(Object paramObject)
  {
    BaseResponse2 localBaseResponse2 = (BaseResponse2)paramObject;
      // The loading dialog is dismissed on both paths; only success reloads the list, so a failed
      // delete leaves the shown items as they were.
      listFragment.loadingDialog.dismiss();
      listFragment.showToast(localBaseResponse2.getMsg());
      listFragment.refreshList();
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
      listFragment.loadingDialog.dismiss();
      listFragment.showToast(paramString);
  }
}
