/*
 * Handler callback that hands each message to the owning BaseActivity through its message method.
 */
package com.bradeno.baselib.ui;

import android.os.Handler;
import android.os.Message;

class ActivityHandlerCallback implements Handler.Callback {
    final BaseActivity activity;

    ActivityHandlerCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    /**
     * Returning false lets the Handler's own handleMessage run after this callback as well.
     */
    public boolean handleMessage(Message message) {
        // Messages are dropped once the activity is cancelled or finishing
        if (!(this.activity.isCancel || this.activity.isFinishing())) {
            this.activity.message(message);
        }
        return false;
    }
}
