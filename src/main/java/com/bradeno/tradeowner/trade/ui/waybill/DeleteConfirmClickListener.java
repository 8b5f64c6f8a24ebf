/*
 * Positive-button handler of the delete confirmation dialog built in GoodsActionListener.onAdd. On
 * click it passes the goods ids it captured to the list fragment's takeDownGoods.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;

class DeleteConfirmClickListener
  implements View.OnClickListener
{
    final GoodsActionListener listener;
    final String goodsSourceId;
    final String onlyCode;

    DeleteConfirmClickListener(GoodsActionListener listener, String goodsSourceId, String onlyCode)
  {
      this.listener = listener;
    this.goodsSourceId=goodsSourceId;
    this.onlyCode=onlyCode;
  }

  @Override
  public void onClick(View view)
  {
      listener.listFragment.takeDownGoods(goodsSourceId, onlyCode);
  }
}
