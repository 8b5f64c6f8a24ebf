package com.bradeno.tradeowner.trade.ui.waybill;

/**
 * Posted from onPauseView() so the spinner starts only after view setup has finished.
 */
class ShowRefreshOnStartRunnable
  implements Runnable
{
    final MyPublishingGoodsFragment fragment;

    ShowRefreshOnStartRunnable(MyPublishingGoodsFragment fragment)
  {
      this.fragment = fragment;
  }

  @Override
  public void run()
  {
      fragment.refreshLayout.setRefreshing(true);
  }
}
