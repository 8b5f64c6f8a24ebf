/*
 * Shows the shared WalletFacade dialog over the activity with a processing message.
 * RefreshProcessingListener is attached, so a cancel sets the shared flag. When no dialog is held,
 * nothing is shown.
 */
package com.bradeno.tradeowner.common.api;

import android.app.Activity;

import com.bradeno.view.LoadingDialog;

final class ShowRefreshProcessingRunnable implements Runnable {
    final Activity activity;

    ShowRefreshProcessingRunnable(Activity _activity) {
        activity = _activity;
    }

    @Override
    public void run() {
        LoadingDialog dialog = WalletFacade.dialogRef.get();
        if (dialog != null) {
            dialog.show(activity, "处理中...", new RefreshProcessingListener(this));
        }
    }
}
