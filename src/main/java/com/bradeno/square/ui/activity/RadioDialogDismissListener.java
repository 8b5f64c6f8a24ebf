/*
 * Handles the close button of RadioDialogActivity's dialog. It dismisses the dialog and then
 * finishes the activity, leaving MusicService stopped, and the dialog's cancel listener does not
 * run.
 */
package com.bradeno.square.ui.activity;

import android.app.Dialog;
import android.view.View;

class RadioDialogDismissListener implements View.OnClickListener {
    final RadioDialogActivity activity;
    final Dialog dialog;

    RadioDialogDismissListener(RadioDialogActivity radioDialogActivity,Dialog dialog){
        this.activity = radioDialogActivity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view){
        dialog.dismiss();
        activity.finish();
    }
}
