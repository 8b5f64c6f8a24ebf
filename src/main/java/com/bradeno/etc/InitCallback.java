/*
 * Receives the SDK init result for EtcInterfaceActivity: success sets its ready flag and runs any
 * queued action, and failure finishes the activity with no result set.
 */
package com.bradeno.etc;

import com.garvimex.mobile.etcsdk.callback.ResultCallback;

class InitCallback implements ResultCallback {
    final EtcInterfaceActivity activity;
    InitCallback(EtcInterfaceActivity act) { this.activity = act; }
    @Override
    public void onSuccess(String result) {
        activity.ready = true;
        activity.runPendingAction();
    }
    @Override
    public void onFailure(String result) {
        activity.finish();
    }
}
