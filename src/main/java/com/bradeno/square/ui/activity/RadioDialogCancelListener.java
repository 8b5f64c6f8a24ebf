/*
 * Finishes RadioDialogActivity when its dialog is cancelled and does not resume MusicService, so
 * the music stopped on creation stays stopped.
 */
package com.bradeno.square.ui.activity;

import android.content.DialogInterface;

class RadioDialogCancelListener implements DialogInterface.OnCancelListener {
    final RadioDialogActivity activity;

    RadioDialogCancelListener(RadioDialogActivity radioDialogActivity) {
        this.activity = radioDialogActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface){
        activity.finish();
    }
}
