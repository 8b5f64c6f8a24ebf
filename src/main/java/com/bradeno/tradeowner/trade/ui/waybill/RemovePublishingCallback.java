package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;

class RemovePublishingCallback extends LifecycleHandler
{
    final MyPublishingGoodsFragment fragment;

    RemovePublishingCallback(MyPublishingGoodsFragment paramMyPublishingGoodsFragment, Object paramObject)
  {
    super(paramObject);
      fragment = paramMyPublishingGoodsFragment;
  }

  @Override
  public void onData(Object paramObject)
  {
      // Dismisses the progress shown by deleteGoods on both paths; only success reloads the list
      // and notifies the parent.
      fragment.hideProgress();
    BaseResponse2 localBaseResponse2 = (BaseResponse2)paramObject;
      fragment.showToast(localBaseResponse2.getMsg());
        fragment.reloadData();
        // This does nothing once the activity is gone or finishing.
        fragment.notifyParentAfterPublish();
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
      fragment.hideProgress();
      fragment.showToast(paramString);
  }
}
