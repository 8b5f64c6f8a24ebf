/*
 * Save click handler that leaves all saving work to PartyLinkDetailActivity.saveChanges().
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class PartyLinkDetailSaveListener implements View.OnClickListener {
    final PartyLinkDetailActivity activity;

    PartyLinkDetailSaveListener(PartyLinkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.saveChanges();
    }
}
