/*
 * Runnable that sets RESULT_OK on the bind fragment's activity and then finishes it; it reaches
 * the fragment through the timer task that created it.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;

class ResultFinishTask implements Runnable {

    final ResultFinishTimerTask task;

    ResultFinishTask(ResultFinishTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.getActivity().setResult(Activity.RESULT_OK);
        task.fragment.getActivity().finish();
    }

}
