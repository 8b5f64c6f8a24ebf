/*
 * Click handler whose only action is to finish CallActivity and so close the call screen.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

class CallCancelListener implements View.OnClickListener {
    final CallActivity activity;

    CallCancelListener(CallActivity callActivity) {
        this.activity = callActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
