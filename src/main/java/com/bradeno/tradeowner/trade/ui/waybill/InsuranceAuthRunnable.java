/*
 * Acts on an insurance authorization response: success opens the insurance main page through the
 * fragment's dispatch URL, and failure passes the response to AuthErrorHandler with the goods
 * insurance right code. A null response does nothing.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class InsuranceAuthRunnable implements Runnable {

    final InsuranceAuthCallback callback;
    final AuthReponse response;

    InsuranceAuthRunnable(InsuranceAuthCallback callback, AuthReponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response != null) {
            if (response.isSuccess()) {
                callback.fragment.openDispatchUrl("lujing://insurance/mainPage");
            } else {
                AuthErrorHandler.handleError(callback.fragment.getActivity(), RightCode.GOODS_HUOYUNBAOXIAN, response);
            }
        }
    }
}
