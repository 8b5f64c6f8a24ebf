/*
 * Click handler that hands straight over to the fragment's finishWithResult, with no checks of its
 * own.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

class OnSubmitClickListener implements View.OnClickListener {
    final CertInfoAddFragment2 fragment;

    OnSubmitClickListener(CertInfoAddFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.finishWithResult();
    }
}
