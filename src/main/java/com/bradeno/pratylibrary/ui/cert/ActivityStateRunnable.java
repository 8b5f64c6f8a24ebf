/*
 * Deferred task that tells the host CertInfoAddActivity its primary step is done, passing false;
 * it does nothing once the fragment has no activity.
 */
package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.pratylibrary.ui.CertInfoAddActivity;

class ActivityStateRunnable implements Runnable {
    final CertInfoAddFragment2 fragment;

    ActivityStateRunnable(CertInfoAddFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.getActivity() != null) {
            ((CertInfoAddActivity) this.fragment.getActivity()).onPrimaryDone(false);
        }
    }
}
