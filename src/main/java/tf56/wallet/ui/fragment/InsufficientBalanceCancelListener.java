/*
 * Handles the cancel button of the insufficient-balance dialog by closing the host activity
 * without animation, reaching the fragment through the owning runnable's field.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

/**
 * 余额不足点击取消事件
 */
class InsufficientBalanceCancelListener implements View.OnClickListener {

    private final InsufficientBalanceRunnable parent;

    InsufficientBalanceCancelListener(InsufficientBalanceRunnable insufficientBalanceRunnable) {

        this.parent = insufficientBalanceRunnable;
    }

    @Override
    public void onClick(View v) {

        parent.fragment.getActivity().finish();
        parent.fragment.getActivity().overridePendingTransition(0,0);
    }
}
