package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;

class RefreshPublishingCallback extends LifecycleHandler
{
    final MyPublishingGoodsFragment fragment;

    RefreshPublishingCallback(MyPublishingGoodsFragment paramMyPublishingGoodsFragment, Object paramObject)
  {
    super(paramObject);
      fragment = paramMyPublishingGoodsFragment;
  }

  @Override
  public void onData(Object paramObject)
  {
      // Dismisses the progress shown by republishGoods on both paths. Unlike a delete, success
      // reloads this list only and does not notify MyGoodsActivity.
      fragment.hideProgress();
    BaseResponse2 localBaseResponse2 = (BaseResponse2)paramObject;
      fragment.showToast(localBaseResponse2.getMsg());
        fragment.reloadData();
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
      fragment.hideProgress();
      fragment.showToast(paramString);
  }
}
