/*
 * Runnable posted by PhoneBroadcastListener after a call. It updates the GOODS_BODADIANHUA right
 * through AuthRight, then sets shouldUpdateAuth back to true so a later call can schedule it
 * again.
 */
package com.bradeno.tradeowner.common.receiver;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;

class AuthUpdateTask implements Runnable {
    final PhoneBroadcastListener stateListener;

    AuthUpdateTask(PhoneBroadcastListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void run() {
        AuthRight.getInstance().update(0, RightCode.GOODS_BODADIANHUA, null);
        stateListener.shouldUpdateAuth = true;
    }
}
