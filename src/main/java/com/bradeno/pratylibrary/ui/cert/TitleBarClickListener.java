/*
 * Back-button handler for the title bar. It leaves through finishAndReturn, which saves the typed
 * values and notifies the activity.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

class TitleBarClickListener implements View.OnClickListener {
    final CertInfoAddFragment fragment;

    TitleBarClickListener(CertInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finishAndReturn();
    }
}
