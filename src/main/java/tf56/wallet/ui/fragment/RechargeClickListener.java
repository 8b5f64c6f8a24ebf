/*
 * Opens the deposit screen from the insufficient-balance dialog, started for a result from the pay
 * fragment with empty arguments.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import tf56.wallet.ui.WalletMainActivity;

/**
 * 充值点击事件
 */
class RechargeClickListener implements View.OnClickListener {

    private final InsufficientBalanceRunnable parent;

    RechargeClickListener(InsufficientBalanceRunnable insufficientBalanceRunnable) {

        this.parent = insufficientBalanceRunnable;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // payRequestCode matches the returning result to the pay fragment's request.
        WalletMainActivity.startForResultFromFragment(parent.fragment, Deposite1Fragment.class, args, parent.fragment.payRequestCode);
    }
}
