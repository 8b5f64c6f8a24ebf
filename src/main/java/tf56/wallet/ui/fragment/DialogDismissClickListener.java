package tf56.wallet.ui.fragment;

import android.view.View;

/**
 * Confirm button of the failed-recharge dialog. The dialog dismisses itself, so the body is empty.
 */
class DialogDismissClickListener implements View.OnClickListener {

    final Deposite1Fragment fragment;

    DialogDismissClickListener(Deposite1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
