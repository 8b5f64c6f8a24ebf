/*
 * Wraps a click listener so the given dialog is dismissed first, and the wrapped listener, when
 * non-null, then receives the same view. The dialog itself must be non-null.
 */
package com.bradeno.tradeowner.update;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final View.OnClickListener listener;

    DialogDismissListener(Dialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
