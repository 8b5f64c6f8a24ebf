/*
 * Timer task that hops to the UI thread to set RESULT_OK and close the transfer activity through
 * FinishResultRunnable.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class TransferFinishDelayTask extends TimerTask {
        final Transfer1Fragment fragment;

        TransferFinishDelayTask(Transfer1Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.runOnUIThread(new FinishResultRunnable(this));
        }
    }
