/*
 * On the UI thread, sets RESULT_OK before finishing so the caller receives it; a result set after
 * finish would not be delivered.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;

class FinishResultRunnable implements Runnable {
        final TransferFinishDelayTask task;

        FinishResultRunnable(TransferFinishDelayTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.fragment.getActivity().setResult(Activity.RESULT_OK);
            task.fragment.getActivity().finish();
        }
    }
