/*
 * Delayed finish for the city management screen: it sets RESULT_OK so the caller's result handler
 * sees success, then closes the screen.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;

class CityManagementFinishRunnable implements Runnable {
    final CityManagementSaveCallback parent;
    CityManagementFinishRunnable(CityManagementSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.setResult(Activity.RESULT_OK);
        parent.activity.finish();
    }
}
