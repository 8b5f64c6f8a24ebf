/*
 * Opens PartyInfoDetailActivity for the operator id taken from the currChat extra, with an empty
 * party id. It then finishes the current activity, so the back button does not return to it.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.tradeowner.trade.ui.PartyInfoDetailActivity;

class OpenPartyDetailListener implements View.OnClickListener {

    final MoreActionsActivity activity;

    OpenPartyDetailListener(MoreActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final String operatorId = activity.getIntent().getStringExtra("currChat");
        Intent intent = new Intent(activity, PartyInfoDetailActivity.class);
        intent.putExtra("partyid", "");
        intent.putExtra("operatorid", operatorId);
        activity.startActivity(intent);
        activity.finish();
    }
}
