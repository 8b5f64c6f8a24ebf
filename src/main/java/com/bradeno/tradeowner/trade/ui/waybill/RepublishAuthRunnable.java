/*
 * Finishes the republish flow for PublishedGoodsFragment. When the right is granted, it calls
 * putUpGoods with the ids kept in RepublishAuthCallback; otherwise AuthErrorHandler handles the
 * refusal for GOODS_FABUHUOYUAN. No progress dialog is touched here.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class RepublishAuthRunnable
  implements Runnable
{
    final RepublishAuthCallback callback;
    final AuthReponse response;

    RepublishAuthRunnable(RepublishAuthCallback callback, AuthReponse response)
  {
      this.callback = callback;
      this.response = response;
  }

  @Override
  public void run()
  {
      if (response.isSuccess())
          callback.listener.listFragment.putUpGoods(callback.goodsSourceId, callback.onlyCode);
    else
        AuthErrorHandler.handleAuthFailure(callback.listener.listFragment.getActivity(), RightCode.GOODS_FABUHUOYUAN, response);
  }
}
