/*
 * Opens PublicGoodsActivity for a tapped row of MyPublishingGoodsFragment's list, passing flag "1"
 * with that row's goods id and only code. By contrast, startPublishGoods passes flag "0" with
 * empty ids. The result comes back under REQUEST_PUBLIC_GOODS, and a RESULT_OK there reloads the
 * list.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfo;
import com.bradeno.tradeowner.trade.ui.PublicGoodsActivity;

class ItemClickListener
  implements AdapterView.OnItemClickListener
{
    final MyPublishingGoodsFragment fragment;

    ItemClickListener(MyPublishingGoodsFragment fragment)
  {
      this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (!AppUtil.clickFilter())
    {
       GoodsTradeInfo goods = (GoodsTradeInfo)fragment.adapter.getItem(position);
      if (goods != null)
      {
         Intent intent = new Intent(fragment.getActivity(), PublicGoodsActivity.class);
        intent.putExtra("flag", "1");
        intent.putExtra("goodsid", goods.getGoodssourceid());
        intent.putExtra("onlycode", goods.getOnlycode());
          fragment.startActivityForResult(intent, MyPublishingGoodsFragment.REQUEST_PUBLIC_GOODS);
      }
    }
  }
}
