/*
 * Turns an avatar tap, relayed from the message adapter as a position code, into a party info
 * load. Code 1 stands for the local user's avatar and code 2 for the other side's. The chosen
 * party and operator ids go to a new ChatPartyLoader bound to the chat activity.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.contact.callback.PositionCallback;

import org.json.JSONObject;

class ChatContactSelectCallback implements PositionCallback
{
    final ChatListLoadCallback activity;
    ChatContactSelectCallback(ChatListLoadCallback callback)
    {
        this.activity = callback;
    }
    @Override
    public void onPositionChosen(int position)
    {
        // Nothing happens when AppUtil.clickFilter() returns true.
        if(!AppUtil.clickFilter())
        {
            String partyId = null;
            String operatorId = null;
            if(position == 1)
            {
                // Position 1 takes both the logged-in party id and the operator id from
                // BradenoCommUtil.
                partyId = BradenoCommUtil.getPartyId();
                operatorId = BradenoCommUtil.getOperId();
            }
            else if(position == 2)
            {
                // Position 2 leaves partyId null, takes only the conversation's operator id and
                // uploads statistic event 604.
                operatorId = this.activity.activity.conversation.getConversation().getOperatorId();
                StatisticsApi.uploadStatistic(this.activity.activity, 604, new JSONObject(), true);
            }
            // For any position other than 1 or 2, both ids stay null when they are passed to load.
            new ChatPartyLoader(this).load(this.activity.activity, partyId, operatorId);
        }
    }
}
