/*
 * Click listener for the dialog's acknowledge button; it keeps the task that built the dialog, but
 * its onClick is empty.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class DialogAcknowledgeClickListener implements View.OnClickListener {

    final NameMismatchDialogTask task;

    DialogAcknowledgeClickListener(NameMismatchDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {

    }


}
