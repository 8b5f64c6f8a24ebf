/*
 * When the party-info load reports back, hides the progress dialog and finishes DispatchActivity
 * on the UI thread through DispatchFinishRunnable; the request code is not examined.
 */
package com.bradeno.tradeowner.common.ui;

import com.bradeno.square.common.data.PartyInfoLoader;

class DispatchFinishCallback extends PartyInfoLoader {
    final DispatchActivity activity;

    DispatchFinishCallback(DispatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode) {
        activity.dismissProgressDialog();
        activity.runOnUiThread(new DispatchFinishRunnable(this));
    }
}
