/*
 * Turns each load-more event into a page request. A pull from the top resets the offset to 0 and
 * replaces the list, while a pull at the foot appends from loadedCount.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.view.LJRefreshLayout;

class RefreshListener
  implements LJRefreshLayout.LoadMoreListener
{
    final MyPublishingGoodsFragment fragment;

    RefreshListener(MyPublishingGoodsFragment fragment)
  {
      this.fragment = fragment;
  }

  @Override
  public void onLoadMore(boolean isfoot)
  {
    if (!(isfoot))
        fragment.loadedCount = 0;
      fragment.loadGoods(isfoot, fragment.loadedCount);
  }
}
