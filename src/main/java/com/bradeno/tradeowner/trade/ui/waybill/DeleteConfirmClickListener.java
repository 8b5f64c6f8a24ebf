package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;

/**
 * Captures both ids when the dialog opens, so the confirm click acts on that item alone.
 */
class DeleteConfirmClickListener
  implements View.OnClickListener
{
    final GoodsActionListener listener;
    final String goodsSourceId;
    final String onlyCode;

    DeleteConfirmClickListener(GoodsActionListener paramGoodsActionListener, String paramString1, String paramString2)
  {
      listener = paramGoodsActionListener;
    goodsSourceId=paramString1;
    onlyCode=paramString2;
  }

  @Override
  public void onClick(View paramView)
  {
      listener.listFragment.takeDownGoods(goodsSourceId, onlyCode);
  }
}
