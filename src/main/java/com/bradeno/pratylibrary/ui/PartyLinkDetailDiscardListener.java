/*
 * Confirm-button handler for the discard dialog that finishes the detail activity, reached through
 * the back listener, without setting a result.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class PartyLinkDetailDiscardListener implements View.OnClickListener {
    final PartyLinkDetailBackListener listener;

    PartyLinkDetailDiscardListener(PartyLinkDetailBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.listener.activity.finish();
    }
}
