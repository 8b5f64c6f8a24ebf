/*
 * Runnable that sets RESULT_OK before finishing, so the screen that started PartyLinkAddActivity
 * for a result receives a success.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;

class PartyLinkAddDoneRunnable implements Runnable {
    final PartyLinkAddActivity activity;

    PartyLinkAddDoneRunnable(PartyLinkAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
