/*
 * Acts on the chat permission result on the UI thread. On success it records a click event and a
 * statistic, then opens a chat with the operator. On failure it passes the response to
 * AuthErrorHandler.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

import org.json.JSONObject;

final class PartyInfoChatResultTask implements Runnable {
    final PartyInfoChatAuthCallback owner;
    final AuthReponse response;

    PartyInfoChatResultTask(PartyInfoChatAuthCallback owner, AuthReponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        owner.activity.dismissProgressDialog();
        // A null response only closes the progress dialog.
        if (response != null) {
            if (response.isSuccess()) {
                // The event and the statistic with code 62 are sent before the chat screen opens.
                owner.activity.onEvent("driverInfoChatClick", "driverInfoChatClick");
                StatisticsApi.uploadStatistic(owner.activity, 62, new JSONObject(), true);
                owner.activity.startChat(owner.activity.operatorId, owner.activity.freeCallPhone, owner.activity.portraitLargeUrl);
            } else {
                // The failure is reported with the GOODS_LIAOTIAN right code.
                AuthErrorHandler.handleAuthFailure(owner.activity, RightCode.GOODS_LIAOTIAN, response);
            }
        }
    }
}
