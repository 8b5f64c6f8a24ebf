/*
 * Dismisses the send fragment's exit confirmation dialog, reaching the fragment through the
 * back-button listener that built this one.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

class CancelExitClickListener implements android.view.View.OnClickListener {
    final TitleBarBackClickListener owner;

    CancelExitClickListener(TitleBarBackClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(View v) {
        owner.owner.confirmDialog.dismiss();
    }
}
