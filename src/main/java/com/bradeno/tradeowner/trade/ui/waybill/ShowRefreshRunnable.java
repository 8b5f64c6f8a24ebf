/*
 * Switches PublishedGoodsFragment's refresh spinner on when run, as ShowRefreshOnStartRunnable
 * does for MyPublishingGoodsFragment.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

class ShowRefreshRunnable
  implements Runnable
{
    final PublishedGoodsFragment fragment;

    ShowRefreshRunnable(PublishedGoodsFragment fragment)
  {
      this.fragment = fragment;
  }

  @Override
  public void run()
  {
      fragment.refreshLayout.setRefreshing(true);
  }
}
