/*
 * Confirm listener for the lock dialog shown after a failed password check; its click does
 * nothing.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class LockDialogConfirmListener implements View.OnClickListener {
    final PwdCheckCallback parent;

    LockDialogConfirmListener(PwdCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        return;
    }
}
