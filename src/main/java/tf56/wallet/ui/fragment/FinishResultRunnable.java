package tf56.wallet.ui.fragment;

import android.app.Activity;

/**
 * Reports RESULT_OK to the starting activity before finishing, so that activity sees the flow as
 * completed.
 */
class FinishResultRunnable implements Runnable {
        final FinishDelayTask2 task;

        FinishResultRunnable(FinishDelayTask2 task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.fragment.getActivity().setResult(Activity.RESULT_OK);
            task.fragment.getActivity().finish();
        }
    }
