package com.bradeno.square.ui.activity;

import android.view.View;

class RadioRetryClickListener implements View.OnClickListener {
    final RadioActivity activity;

    RadioRetryClickListener(RadioActivity radioActivity) {
        activity = radioActivity;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog and sends the resume action, which restarts the stream.
        activity.dialog.dismiss();
        activity.resumePlayback();
    }
}
