/*
 * Timer task that calls Utils.onfinishDialog, then sends message 1001 to Utils.mHandler.
 */
package com.bradeno.baselib.utils;

import java.util.TimerTask;

final class DismissDialogTask extends TimerTask {
    @Override
    public void run() {
        Utils.onfinishDialog();
        Utils.mHandler.sendEmptyMessage(1001);
    }
}
