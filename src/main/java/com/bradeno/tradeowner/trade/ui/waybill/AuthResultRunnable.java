/*
 * Runs on the UI thread with the answer to an auth query, using the trade fields that
 * QueryAuthCallback carries. On success it asks the fragment to locate the waybill; on failure it
 * passes the response to AuthErrorHandler under the same "017" code the query used.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.text.TextUtils;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class AuthResultRunnable implements Runnable {

    final QueryAuthCallback callback;

    final AuthReponse response;

    AuthResultRunnable(QueryAuthCallback callback, AuthReponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.isSuccess()) {
            // An empty tradeId skips the location request and shows a toast saying the driver must
            // bind a phone number.
            if (TextUtils.isEmpty(callback.tradeId)) {
                AppUtil.showToast(callback.fragment.getActivity(), "该司机的帐号未绑定手机号码，需绑定手机号方可开通定位!");
            } else {
                callback.fragment.locateWayBill(callback.tradeId, callback.tradeNumber, callback.toPartyId, callback.transportAmount);
            }
        } else {
            AuthErrorHandler.handle(callback.fragment.getActivity(), "017", response);
        }
    }
}
