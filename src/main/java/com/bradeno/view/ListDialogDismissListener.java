/*
 * Forwards every dismissal of the list dialog to onDismissed, whether it came from a row tap or a
 * cancel. Without a callback nothing happens.
 */
package com.bradeno.view;

import android.content.DialogInterface;

class ListDialogDismissListener implements DialogInterface.OnDismissListener {

    final ListDialog listDialog;

    ListDialogDismissListener(ListDialog listDialog){
        this.listDialog = listDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (listDialog.listener != null) {
            listDialog.listener.onDismissed();
        }
    }
}
