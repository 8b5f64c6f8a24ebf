/*
 * Deferred consumed-detail step that runs after SDK init succeeds: it reads the card and plate
 * extras from the activity's intent and opens the record detail screen.
 */
package com.bradeno.etc;

class ConsumedDetailTask implements Runnable {
    final EtcInterfaceActivity activity;
    ConsumedDetailTask(EtcInterfaceActivity act) { this.activity = act; }
    @Override
    public void run() {
        String etcCardNo = activity.getIntent().getStringExtra("etcCardNo");
        String carPlateNo = activity.getIntent().getStringExtra("carPlateNo");
        activity.openRecordDetail(etcCardNo, carPlateNo);
    }
}
