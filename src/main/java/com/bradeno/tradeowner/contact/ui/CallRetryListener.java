/*
 * Retry click handler that puts the screen back into its connecting state, with the request panel
 * and the connecting tip, before it calls requestCall. That state is set first so it is already on
 * screen while the new request runs.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

class CallRetryListener implements View.OnClickListener {
    final CallActivity activity;

    CallRetryListener(CallActivity callActivity) {
        this.activity = callActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.cancelLayout.setVisibility(View.GONE);
        this.activity.failedLayout.setVisibility(View.GONE);
        this.activity.requestLayout.setVisibility(View.VISIBLE);
        this.activity.responseTip.setText("正在建立连接");
        this.activity.requestCall();
    }
}
