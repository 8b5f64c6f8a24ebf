/*
 * Holds the goods ids across the trade right query from startTrade. It passes the answer to the
 * fragment's postToUi inside a TradeAuthRunnable, which reads the ids back from this object.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class TradeAuthCallback
  implements AuthCallback
{
    final MyPublishingGoodsFragment fragment;
    final String goodsSourceId;
    final String onlyCode;

    TradeAuthCallback(MyPublishingGoodsFragment fragment, String goodsSourceId, String onlyCode)
  {
      this.fragment = fragment;
    this.goodsSourceId=goodsSourceId;
    this.onlyCode=onlyCode;
  }

  @Override
  public void onData(int requestCode, AuthReponse authReponse)
  {
      fragment.postToUi(new TradeAuthRunnable(this, authReponse));
  }
}
