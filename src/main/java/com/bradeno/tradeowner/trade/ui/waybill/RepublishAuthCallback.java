package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class RepublishAuthCallback
  implements AuthCallback
{
    final GoodsActionListener listener;
    final String goodsSourceId;
    final String onlyCode;

    RepublishAuthCallback(GoodsActionListener paramGoodsActionListener, String paramString1, String paramString2)
  {
      listener = paramGoodsActionListener;
    goodsSourceId=paramString1;
    onlyCode=paramString2;
  }

  @Override
  public void onData(int paramInt, AuthReponse paramAuthReponse)
  {
      // Handling goes through postToUi because the runnable either starts the republish request on
      // the fragment or reports the refusal.
      listener.listFragment.postToUi(new RepublishAuthRunnable(this, paramAuthReponse));
  }
}
