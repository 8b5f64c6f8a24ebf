package com.bradeno.tradeowner.trade.ui.waybill;

/**
 * Posted from d() so the spinner starts only after view setup has finished.
 */
class ShowRefreshOnStartRunnable
  implements Runnable
{
    final MyPublishingGoodsFragment fragment;

    ShowRefreshOnStartRunnable(MyPublishingGoodsFragment paramMyPublishingGoodsFragment)
  {
      fragment = paramMyPublishingGoodsFragment;
  }

  @Override
  public void run()
  {
      fragment.refreshLayout.setRefreshing(true);
  }
}
