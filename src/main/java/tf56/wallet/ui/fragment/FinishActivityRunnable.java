/*
 * Runnable, created by FinishTimerTask, that sets RESULT_OK on the host's activity before
 * finishing it, so the result is set when the activity closes.
 */
package tf56.wallet.ui.fragment;

import static android.app.Activity.RESULT_OK;

/**
* 设置返回结果并关闭当前界面
*/
class FinishActivityRunnable implements Runnable {

    final FinishTimerTask parentTask;

    FinishActivityRunnable(FinishTimerTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void run() {
        parentTask.host.getActivity().setResult(RESULT_OK);
        parentTask.host.getActivity().finish();
    }
}
