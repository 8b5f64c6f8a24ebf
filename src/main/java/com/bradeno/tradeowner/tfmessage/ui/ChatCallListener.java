/*
 * Trade listener for the chat screen that acts only when a trade fails. In that case it opens
 * CallActivity with the callee, party id, operator id and name, and waits for a result. The
 * success, result and loading callbacks are left empty.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import android.content.Intent;

import com.bradeno.tradeowner.contact.ui.CallActivity;
import com.bradeno.tradeowner.trade.interf.TradeListener;

class ChatCallListener implements TradeListener
{
    final ChatActivity activity;
    @Override
    public void onTradeSucceeded(String callee, String partyId, String operatorId, String name, String extra){}
    @Override
    public void onTradeResult(int type, String callee, String partyId, String operatorId, String name, String extra){}
    ChatCallListener(ChatActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onTradeFailed(String callee, String partyId, String operatorId, String name)
    {
        Intent intent = new Intent();
        intent.putExtra("callee", callee);
        intent.putExtra("topartyid", partyId);
        intent.putExtra("tooperatorid", operatorId);
        intent.putExtra("name", name);
        intent.setClass(this.activity, CallActivity.class);
        // Request code 7 comes back to the activity's onActivityResult, which is how the return
        // from this call screen can be told apart from other results.
        this.activity.startActivityForResult(intent, 7);
    }
    @Override
    public void onLoadingChanged(boolean loading){}
}
