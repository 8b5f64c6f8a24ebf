package com.bradeno.view;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {

    final LoadingDialogManager manager;

    LoadingCancelListener(LoadingDialogManager lodingDialogManager) {
        manager = lodingDialogManager;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

        if (manager.callback != null) {
            manager.callback.onCancelled();
        }

        // The caller's callback runs first, then the manager's dismiss, which drops the dialog.
        manager.dismiss();
    }
}
