/*
 * Handler for LinkmanDialog's second button. It dismisses the dialog, then forwards the same view
 * to the caller's listener; a null listener is skipped.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

class SecondButtonListener implements View.OnClickListener {
    final LinkmanDialog dialog;
    final View.OnClickListener listener;

    SecondButtonListener(LinkmanDialog dialog, View.OnClickListener onClickListener) {
        this.dialog = dialog;
        this.listener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onClick(v);
        }
    }
}
