/*
 * Retry button of the wrong-password dialog; clears the entry through resetInput.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class RetryPwdClickListener implements View.OnClickListener {
    final PwdCheckCallback parent;

    RetryPwdClickListener(PwdCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.resetInput();
    }
}
