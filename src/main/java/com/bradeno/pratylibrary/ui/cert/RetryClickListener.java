/*
 * Click handler that calls the host form's saveFormAndReturn, the same step CertSubmitCallback
 * takes after a successful submit.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
    final CertInfoFormFragment host;

    RetryClickListener(CertInfoFormFragment host)
    {
        this.host=host;
    }

    @Override
    public void onClick(View v) {
        host.saveFormAndReturn();
    }
}
