/*
 * Runs on the UI thread to set RESULT_OK on the hosting activity and finish it, ending card
 * selection.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;

class FinishActivityTask implements Runnable {
    final FinishDelayTask task;

    FinishActivityTask(FinishDelayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.outer.fragment.getActivity().setResult(Activity.RESULT_OK);
        task.outer.fragment.getActivity().finish();
    }
}
