/*
 * Listener for the lock dialog shown after a failed lock check; its click does nothing.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class LockDialogNoopListener implements View.OnClickListener {
    final PwdCheckCallback parent;

    LockDialogNoopListener(PwdCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        return;
    }
}
