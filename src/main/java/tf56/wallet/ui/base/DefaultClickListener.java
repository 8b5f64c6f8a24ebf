/*
 * Empty click handler used for the cancel button of AlertDialogRunnable when the caller passes
 * null.
 */
package tf56.wallet.ui.base;

import android.view.View;

class DefaultClickListener implements android.view.View.OnClickListener {
    final AlertDialogRunnable parent;

    DefaultClickListener(AlertDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
    }
}
