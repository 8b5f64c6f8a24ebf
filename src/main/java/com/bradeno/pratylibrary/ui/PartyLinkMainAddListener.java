/*
 * Add button handler that opens PartyLinkAddActivity for a result under request code 1872;
 * PartyLinkAddDoneRunnable answers it with RESULT_OK.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

class PartyLinkMainAddListener implements View.OnClickListener {
    final PartyLinkMainActivity activity;

    PartyLinkMainAddListener(PartyLinkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivityForResult(new Intent(this.activity, PartyLinkAddActivity.class), 1872);
    }
}
