/*
 * Acts on the publish right answer. A success opens the new-goods screen through
 * startPublishGoods; a failure goes to AuthErrorHandler with the response and the same right code
 * that PublishClickListener queried.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class PublishAuthRunnable
  implements Runnable
{
    final PublishAuthCallback callback;
    final AuthReponse response;

    PublishAuthRunnable(PublishAuthCallback callback, AuthReponse response)
  {
      this.callback = callback;
      this.response = response;
  }

  @Override
  public void run()
  {
    if (response.isSuccess())
        callback.listener.fragment.startPublishGoods();
    else
        AuthErrorHandler.handleAuthFailure(callback.listener.fragment.getActivity(), RightCode.GOODS_FABUHUOYUAN, response);
  }
}
