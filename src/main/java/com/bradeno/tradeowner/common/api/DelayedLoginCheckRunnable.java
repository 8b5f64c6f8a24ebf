/*
 * Posted with a delay by TFPartyApi.postPartyDelayed, it checks login for the held activity and
 * hands the result to LoginCheckCallback.
 */
package com.bradeno.tradeowner.common.api;

import android.app.Activity;

final class DelayedLoginCheckRunnable implements Runnable {
    final Activity activity;

    DelayedLoginCheckRunnable(Activity _activity) {
        activity = _activity;
    }

    @Override
    public void run() {
        TFPartyApi.startPartyWithCallback(activity, new LoginCheckCallback(this));
    }
}
