/*
 * Holds a FragmentAlertDialogRunnable and handles view clicks with an empty body, so a click
 * changes nothing.
 */
package tf56.wallet.ui.base;

import android.view.View;

class FragmentDefaultCancelClickListener implements android.view.View.OnClickListener {
    final FragmentAlertDialogRunnable parent;

    FragmentDefaultCancelClickListener(FragmentAlertDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
    }
}
