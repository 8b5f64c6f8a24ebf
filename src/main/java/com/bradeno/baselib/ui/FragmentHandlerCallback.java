/*
 * Delivers Handler messages to the fragment's onMessage only while it is added and not cancelled.
 */
package com.bradeno.baselib.ui;

import android.os.Handler;
import android.os.Message;

class FragmentHandlerCallback implements Handler.Callback {
    final BaseFragment fragment;

    FragmentHandlerCallback(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    public boolean handleMessage(Message message) {
        if (!(this.fragment.isCancel || !this.fragment.isAdded())) {
            this.fragment.onMessage(message);
        }
        // Returning false lets the Handler run its own handleMessage too.
        return false;
    }
}
