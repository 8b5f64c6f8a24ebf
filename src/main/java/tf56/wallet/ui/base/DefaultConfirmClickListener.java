/*
 * Holds an AlertDialogRunnable and handles view clicks with an empty body, so a click changes
 * nothing.
 */
package tf56.wallet.ui.base;

import android.view.View;

class DefaultConfirmClickListener implements android.view.View.OnClickListener {
    final AlertDialogRunnable parent;

    DefaultConfirmClickListener(AlertDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
    }
}
