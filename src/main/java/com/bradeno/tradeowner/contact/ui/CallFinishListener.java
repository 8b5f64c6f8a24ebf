/*
 * Click handler that finishes CallActivity and does nothing else before the screen closes.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

class CallFinishListener implements View.OnClickListener {
    final CallActivity activity;

    CallFinishListener(CallActivity callActivity) {
        this.activity = callActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
