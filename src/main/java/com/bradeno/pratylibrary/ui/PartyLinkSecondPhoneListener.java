/*
 * Opens PartyLinkModityPhoneActivity for a result with request code 545 and no extra, distinct
 * from the 544 and 546 used by the sibling listeners.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

class PartyLinkSecondPhoneListener implements View.OnClickListener {
    final PartyLinkDetailActivity activity;

    PartyLinkSecondPhoneListener(PartyLinkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivityForResult(new Intent(this.activity, PartyLinkModityPhoneActivity.class), 545);
    }
}
