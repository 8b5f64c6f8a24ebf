/*
 * Forwards a cancel of the list dialog, by back key or outside tap, to onCancelled when a callback
 * is set; otherwise nothing happens.
 */
package com.bradeno.view;

import android.content.DialogInterface;

class ListDialogCancelListener implements DialogInterface.OnCancelListener {
    final ListDialog listDialog;
    ListDialogCancelListener(ListDialog listDialog){
        this.listDialog = listDialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (listDialog.listener != null) {
            listDialog.listener.onCancelled();
        }
    }
}
