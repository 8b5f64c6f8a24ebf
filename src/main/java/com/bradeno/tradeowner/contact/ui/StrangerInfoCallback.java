/*
 * SimpleCallback whose onRun calls requestUnfollow on the stranger info activity.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.square.navigation.SimpleCallback;

class StrangerInfoCallback implements SimpleCallback {
    final StrangerInfoActivity activity;

    StrangerInfoCallback(StrangerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRun() {
        activity.requestUnfollow();
    }
}
