/*
 * Acts on the phone-call permission result on the UI thread. On success it saves the owner info,
 * then either shows the free-call dialog or goes straight to the call list. Either way it then
 * refreshes the trade setting. On failure it passes the response to AuthErrorHandler.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;
import com.bradeno.tradeowner.trade.utils.TradeUtils;

final class PartyInfoAuthResultTask implements Runnable {
    final PartyInfoAuthCallback owner;
    final AuthReponse response;

    PartyInfoAuthResultTask(PartyInfoAuthCallback owner, AuthReponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        // The progress dialog closes before the finishing and null checks, so it never stays open.
        owner.activity.dismissProgressDialog();
        // Nothing further runs if the activity is finishing or no response arrived.
        if (owner.activity.isFinishing() || response == null) return;
        if (response.isSuccess()) {
            // Owner info is saved before either call path starts.
            TradeUtils.saveOwnerInfo(owner.activity.partyId, owner.activity.ownerOperatorId, null, owner.activity.freeCallPhone, "06", "司机", null);
            // isAttention selects the free-call dialog; otherwise the call list opens directly
            // with false as its last argument.
            if (owner.activity.isAttention) {
                owner.activity.showFreeCallDialog(owner.activity.freeCallPhone, owner.activity.partyId,
                        owner.activity.partyName, owner.activity.operatorId);
            } else {
                owner.activity.callPhoneList(owner.activity.freeCallPhone, owner.activity.partyId,
                        owner.activity.partyName, owner.activity.operatorId, false);
            }
            owner.activity.refreshTradeSetting(owner.activity.partyId, owner.activity.ownerOperatorId);
        } else {
            // The failure is reported with the GOODS_BODADIANHUA right code.
            AuthErrorHandler.handleAuthFailure(owner.activity, RightCode.GOODS_BODADIANHUA, response);
        }
    }
}
