package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class TradeAuthCallback
  implements AuthCallback
{
    final MyPublishingGoodsFragment fragment;
    final String goodsSourceId;
    final String onlyCode;

    TradeAuthCallback(MyPublishingGoodsFragment paramMyPublishingGoodsFragment, String paramString1, String paramString2)
  {
      fragment = paramMyPublishingGoodsFragment;
    goodsSourceId=paramString1;
    onlyCode=paramString2;
  }

  @Override
  public void onData(int paramInt, AuthReponse paramAuthReponse)
  {
      // The ids are kept from startTrade; handling goes through postToUi, where TradeAuthRunnable
      // dismisses the progress and acts on the result.
      fragment.postToUi(new TradeAuthRunnable(this, paramAuthReponse));
  }
}
