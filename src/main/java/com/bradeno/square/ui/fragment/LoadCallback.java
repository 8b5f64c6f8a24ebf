/*
 * Passed to StartupManager.start by the message fragment. When startup succeeds, it tells
 * ListenerHub that listeners are stopped.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.square.comm.MessageHandler;
import com.bradeno.square.event.ListenerHub;

class LoadCallback extends MessageHandler {
    final InnerMessageFragment fragment;

    LoadCallback(InnerMessageFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ListenerHub.getInstance().notifyStopped();
    }

    @Override
    public void onError(int code, String message) {
    }
}
