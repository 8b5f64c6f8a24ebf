/*
 * Relays diagnosis callbacks to the activity's handler as messages whose codes rise with the
 * stage: 10 started, 40 progress, 90 almost done, 100 finished, each carrying the DiagnoseItem as
 * its object.
 */
package com.albetor.sdk.proxy;

import com.albetor.sdk.diagnose.task.DiagnoseItem;
import com.albetor.sdk.diagnose.task.DiagnoseListener;

final class MaaDiagnoseActivity$1 implements DiagnoseListener {
    private MaaDiagnoseActivity activity;

    MaaDiagnoseActivity$1(MaaDiagnoseActivity maaDiagnoseActivity) {
        this.activity = maaDiagnoseActivity;
    }

    @Override
    public final void onProgress(DiagnoseItem hit) {
        // Sending through the handler delivers each update on the handler's looper thread,
        // whatever thread the listener is called on.
        activity.handler.obtainMessage(40, hit).sendToTarget();
    }

    @Override
    public final void onAlmostDone(DiagnoseItem hit) {
        activity.handler.obtainMessage(90, hit).sendToTarget();
    }

    @Override
    public final void onFinished(DiagnoseItem hit) {
        activity.handler.obtainMessage(100, hit).sendToTarget();
    }

    @Override
    public final void onStarted(DiagnoseItem hit) {
        activity.handler.obtainMessage(10, hit).sendToTarget();
    }
}
