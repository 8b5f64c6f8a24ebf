/*
 * Runnable that PhoneReceiver posts with a 7-second delay; when run, it removes that receiver's
 * overlay tip.
 */
package com.bradeno.pratylibrary.receiver;

class DismissTipTask implements Runnable {
        final PhoneReceiver receiver;

        DismissTipTask(PhoneReceiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public void run() {
            receiver.hideTip();
        }
    }
