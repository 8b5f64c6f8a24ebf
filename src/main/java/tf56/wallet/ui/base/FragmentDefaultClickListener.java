/*
 * Empty click handler given to the confirm button of FragmentAlertDialogRunnable when the caller
 * supplies no listener.
 */
package tf56.wallet.ui.base;

import android.view.View;

class FragmentDefaultClickListener implements android.view.View.OnClickListener {
    final FragmentAlertDialogRunnable parent;

    FragmentDefaultClickListener(FragmentAlertDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
    }
}
