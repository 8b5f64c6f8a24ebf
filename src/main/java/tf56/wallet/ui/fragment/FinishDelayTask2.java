package tf56.wallet.ui.fragment;

import java.util.TimerTask;

/**
 * Timer callback that closes the page on the UI thread once the delay has passed.
 */
class FinishDelayTask2 extends TimerTask {
        final Transfer1Fragment fragment;

        FinishDelayTask2(Transfer1Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.runOnUIThread(new FinishResultRunnable(this));
        }
    }
