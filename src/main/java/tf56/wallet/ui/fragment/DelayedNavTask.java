/*
 * Runs on the Timer thread, so it hides progress and then hands navigation, with its payload, to
 * the UI thread through NavToTransferRunnable.
 */
package tf56.wallet.ui.fragment;

import java.io.Serializable;
import java.util.TimerTask;

class DelayedNavTask extends TimerTask {
        final Transfer1Fragment fragment;
        final Serializable payload;

        DelayedNavTask(Transfer1Fragment fragment, Serializable payload) {
            this.fragment = fragment;
            this.payload = payload;
        }

        @Override
        public void run() {
            fragment.hideProgress();
            fragment.runOnUIThread(new NavToTransferRunnable(DelayedNavTask.this));
        }
    }
