/*
 * Carries the goods ids through the publish right check started in GoodsActionListener.onRemove.
 * It passes the answer to the list fragment's postToUi inside a RepublishAuthRunnable, which reads
 * those ids back.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class RepublishAuthCallback
  implements AuthCallback
{
    final GoodsActionListener listener;
    final String goodsSourceId;
    final String onlyCode;

    RepublishAuthCallback(GoodsActionListener listener, String goodsSourceId, String onlyCode)
  {
      this.listener = listener;
    this.goodsSourceId=goodsSourceId;
    this.onlyCode=onlyCode;
  }

  @Override
  public void onData(int requestCode, AuthReponse authReponse)
  {
      listener.listFragment.postToUi(new RepublishAuthRunnable(this, authReponse));
  }
}
