/*
 * Completes startTrade. With the trade right granted, it opens ChooseToTradeActivity for the
 * stored ids under REQUEST_CHOOSE_TRADE, and that screen's RESULT_OK reloads the list and flags
 * MyGoodsActivity. Otherwise AuthErrorHandler handles the refusal for GOODS_FABUCHENGJIAO.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.content.Intent;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;
import com.bradeno.tradeowner.trade.ui.ChooseToTradeActivity;

class TradeAuthRunnable
  implements Runnable
{
  final TradeAuthCallback callback;
  final AuthReponse response;

    TradeAuthRunnable(TradeAuthCallback callback, AuthReponse response)
  {
      this.callback = callback;
      this.response = response;
  }

  @Override
  public void run()
  {
      // Hidden before branching, so neither path leaves the progress opened by startTrade on
      // screen.
      callback.fragment.hideProgress();
    if (response.isSuccess())
    {
       Intent intent = new Intent(callback.fragment.getActivity(), ChooseToTradeActivity.class);
      intent.putExtra("goodssourceid",callback.goodsSourceId);
      intent.putExtra("onlycode",callback.onlyCode);
      callback.fragment.startActivityForResult(intent, MyPublishingGoodsFragment.REQUEST_CHOOSE_TRADE);
    }
    else
    {
        AuthErrorHandler.handleAuthFailure(callback.fragment.getActivity(), RightCode.GOODS_FABUCHENGJIAO, response);
    }
  }
}
