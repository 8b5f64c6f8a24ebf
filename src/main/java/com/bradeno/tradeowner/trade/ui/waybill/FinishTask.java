/*
 * Runs one second after a successful submit. If the fragment is still attached, it marks the host
 * ComplaintActivity RESULT_OK and finishes it; if detached, it does nothing.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.app.Activity;

import com.bradeno.tradeowner.trade.ui.ComplaintActivity;

class FinishTask implements Runnable {
    final SubmitCallback callback;

    FinishTask(SubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.submitTask.fragment.getActivity() != null) {
            ((ComplaintActivity) callback.submitTask.fragment.getActivity()).setResult(Activity.RESULT_OK);
            callback.submitTask.fragment.getActivity().finish();
        }
    }

}
