/*
 * Sends an empty message 200 to the activity's handler; it is scheduled a second after a page
 * loads during diagnosis.
 */
package com.albetor.sdk.proxy;

final class MaaDiagnoseActivity$2$1 implements Runnable {
    private MaaDiagnoseActivity$2 client;

    MaaDiagnoseActivity$2$1(MaaDiagnoseActivity$2 client) {
        this.client = client;
    }

    @Override
    public final void run() {
        client.activity.handler.obtainMessage(200).sendToTarget();
    }
}
