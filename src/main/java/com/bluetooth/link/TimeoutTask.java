/*
 * Runs on the Timer's own thread once the timeout given to send expires: it interrupts and drops
 * the manager's current TransferThread, then posts ERR_TIMEOUT so onError runs on the handler's
 * thread.
 */
package com.bluetooth.link;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    private final ResultCallback callback;
    final BluetoothManager manager;
    TimeoutTask(BluetoothManager manager, ResultCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (manager.readerThread != null){
            manager.readerThread.cancel();
            manager.readerThread = null;
        }
        manager.sendError(BluetoothManager.ERR_TIMEOUT, callback);
    }
}
