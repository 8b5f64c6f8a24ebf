package com.bradeno.square.ui.activity;

import android.view.View;

class RadioRetryClickListener implements View.OnClickListener {
    final RadioActivity activity;

    RadioRetryClickListener(RadioActivity radioActivity) {
        activity = radioActivity;
    }

    @Override
    public void onClick(View view) {
        // Only closes the dialog and stops playback; nothing is restarted here.
        activity.dialog.dismiss();
        activity.stopPlayback();
    }
}
