/*
 * Runs once the user confirms clearing, and posts action "3" with a null message id.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.square.navigation.SimpleCallback;

class ClearConfirmCallback implements SimpleCallback {
    final ClearClickListener parent;

    ClearConfirmCallback(ClearClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onRun() {
        // The null id means no single message is given; only the action string is sent.
        parent.fragment.sendReply(null, "3");
    }
}
