/*
 * Opens PartyLinkModityPhoneActivity for a result with request code 544 and no extra, distinct
 * from the 545 and 546 used by the sibling listeners.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

class PartyLinkMobileListener implements View.OnClickListener {
    final PartyLinkDetailActivity activity;

    PartyLinkMobileListener(PartyLinkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivityForResult(new Intent(this.activity, PartyLinkModityPhoneActivity.class), 544);
    }
}
