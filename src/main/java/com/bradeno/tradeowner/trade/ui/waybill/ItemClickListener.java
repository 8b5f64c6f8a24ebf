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

    ItemClickListener(MyPublishingGoodsFragment paramMyPublishingGoodsFragment)
  {
      fragment = paramMyPublishingGoodsFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Proceeds only when AppUtil.clickFilter() returns false, so a filtered tap opens nothing.
    if (!AppUtil.clickFilter())
    {
       GoodsTradeInfo localGoodsTradeInfo = (GoodsTradeInfo)fragment.adapter.getItem(paramInt);
      // A null item opens nothing.
      if (localGoodsTradeInfo != null)
      {
         Intent localIntent = new Intent(fragment.getActivity(), PublicGoodsActivity.class);
        // flag "1" with the item's ids opens that existing item; on RESULT_OK, request 104 reloads
        // the list.
        localIntent.putExtra("flag", "1");
        localIntent.putExtra("goodsid", localGoodsTradeInfo.getGoodssourceid());
        localIntent.putExtra("onlycode", localGoodsTradeInfo.getOnlycode());
          fragment.startActivityForResult(localIntent, 104);
      }
    }
  }
}
