/*
 * Runnable that finishAndReturn posts after uploadDelay. It calls onPrimaryRetry(false) on the
 * host activity only if the fragment is still attached.
 */
package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.pratylibrary.ui.CertInfoAddActivity;

class FinishRunnable implements Runnable {
    final CertInfoAddFragment fragment;

    FinishRunnable(CertInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            ((CertInfoAddActivity) fragment.getActivity()).onPrimaryRetry(false);
        }
    }
}
