/*
 * Does nothing on click; it is given to the confirm dialog's button when the caller supplies no
 * listener.
 */
package tf56.wallet.ui.base;

import android.view.View;

class ConfirmClickListener implements android.view.View.OnClickListener {
    final ConfirmDialogRunnable parent;

    ConfirmClickListener(ConfirmDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
    }
}
