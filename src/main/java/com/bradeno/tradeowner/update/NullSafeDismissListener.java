/*
 * Click wrapper for the update prompt's download button: it dismisses the dialog if one was given,
 * then forwards the click to the wrapped listener if there is one. Either may be null.
 */
package com.bradeno.tradeowner.update;

import android.app.Dialog;
import android.view.View;

final class NullSafeDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final View.OnClickListener listener;

    NullSafeDismissListener(Dialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
