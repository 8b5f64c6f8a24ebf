/*
 * Close button for AddressSerachActivity; finishing this way sets no result, so the caller
 * receives a cancelled result.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;

class SearchCloseListener implements View.OnClickListener {
    final AddressSerachActivity activity;

    SearchCloseListener(AddressSerachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
