/*
 * Button on the cancel-confirmation view that returns to the progress view: the download layout is
 * made visible and the error and confirmation layouts are hidden.
 */
package com.bradeno.tradeowner.update;

import android.view.View;

class ShowDownloadListener implements View.OnClickListener {
    final UpdateProgressDialog dialogHolder;

    ShowDownloadListener(UpdateProgressDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    public void onClick(View v) {
        dialogHolder.downloadLayout.setVisibility(View.VISIBLE);
        dialogHolder.errorLayout.setVisibility(View.GONE);
        dialogHolder.defineCancelLayout.setVisibility(View.GONE);
    }
}
