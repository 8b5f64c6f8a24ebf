/*
 * Click handler that dismisses the activity's loseDialog, when one exists, and then finishes the
 * map screen, so the dialog is closed before its activity goes away.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

class PlatoonDismissClickListener implements View.OnClickListener {
    final PlatoonLocationMapActivity activity;

    PlatoonDismissClickListener(PlatoonLocationMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.loseDialog != null) {
            activity.loseDialog.dismiss();
        }
        activity.finish();
    }
}
