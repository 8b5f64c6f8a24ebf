/*
 * Ends the clear-chat flow. It reaches the activity through the confirm and click listeners,
 * returns RESULT_OK from it and finishes it.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Activity;
import android.content.DialogInterface;

class ClearChatDoneListener implements DialogInterface.OnClickListener {

    final ClearChatConfirmListener confirmListener;

    ClearChatDoneListener(ClearChatConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The result is set before finish so the caller receives RESULT_OK.
        confirmListener.clearClickListener.activity.setResult(Activity.RESULT_OK);
        confirmListener.clearClickListener.activity.finish();
    }
}
