package com.bradeno.tradeowner.common.receiver;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;

class AuthUpdateTask implements Runnable {
    final PhoneBroadcastListener stateListener;

    AuthUpdateTask(PhoneBroadcastListener timingManager) {
        this.stateListener = timingManager;
    }

    @Override
    public void run() {
        AuthRight.getInstance().update(0, RightCode.GOODS_BODADIANHUA, null);
        stateListener.shouldUpdateAuth = true;
    }
}
