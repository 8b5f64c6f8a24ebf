/*
 * Reports a tapped row to the callback as its position plus the entry at that position in
 * ListDialog.items, then dismisses the dialog even when no callback is set. The position is used
 * directly as the list index, so the adapter's rows must match items one to one.
 */
package com.bradeno.view;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class ListDialogItemClickListener implements AdapterView.OnItemClickListener {
    final ListDialog listDialog;
    final Dialog dialog;
    ListDialogItemClickListener(ListDialog listDialog,Dialog dialog){
        this.listDialog = listDialog;
        this.dialog = dialog;

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (listDialog.listener != null) {
            listDialog.listener.onItemClicked(i, listDialog.items.get(i));
        }
        dialog.dismiss();
    }
}
