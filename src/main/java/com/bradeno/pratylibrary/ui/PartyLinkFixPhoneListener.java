/*
 * Opens PartyLinkModityPhoneActivity for a result with request code 546 and a party_action extra
 * of modify_fix. The sibling listeners use 544 and 545 with no extra.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

class PartyLinkFixPhoneListener implements View.OnClickListener {
    final PartyLinkDetailActivity activity;

    PartyLinkFixPhoneListener(PartyLinkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, PartyLinkModityPhoneActivity.class);
        intent.putExtra("party_action", "modify_fix");
        this.activity.startActivityForResult(intent, 546);
    }
}
