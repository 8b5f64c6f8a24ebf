/*
 * Cancel handler for the missing-payment-password dialog. It finishes the deposit fragment's
 * activity, but only when the activity is attached and not already finishing.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

/**
* 取消按钮
*/
class DepositCancelClickListener implements View.OnClickListener {
    final Deposite1ActionListener owner;

    DepositCancelClickListener(Deposite1ActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.fragment.getActivity() != null && !owner.fragment.getActivity().isFinishing()) {
            owner.fragment.getActivity().finish();
        }
    }
}
