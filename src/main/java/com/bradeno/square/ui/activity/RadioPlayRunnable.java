/*
 * Plays the stream at RadioActivity.radioUrl, reading that field when run rather than when
 * created.
 */
package com.bradeno.square.ui.activity;

class RadioPlayRunnable implements Runnable {
    final RadioActivity activity;

    RadioPlayRunnable(RadioActivity radioActivity) {
        activity = radioActivity;
    }

    @Override
    public void run() {
        activity.playRadio(activity.radioUrl);
    }
}
