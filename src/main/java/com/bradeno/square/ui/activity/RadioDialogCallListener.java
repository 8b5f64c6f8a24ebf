package com.bradeno.square.ui.activity;

import android.app.Dialog;
import android.view.View;

class RadioDialogCallListener implements View.OnClickListener {
    final RadioDialogActivity activity;
    final Dialog dialog;

    RadioDialogCallListener(RadioDialogActivity radioDialogActivity,Dialog dialog){
        this.activity = radioDialogActivity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view){
        // The resume action is sent first, while the activity is still alive to start the service,
        // then the dialog and activity close.
        activity.resumeMusicService();
        dialog.dismiss();
        activity.finish();
    }
}
