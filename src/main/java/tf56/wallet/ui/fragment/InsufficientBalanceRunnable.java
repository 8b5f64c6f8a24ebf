/*
 * Shows the insufficient-balance alert on the pay fragment: cancel closes the page, and recharge
 * opens the deposit screen for a result.
 */
package tf56.wallet.ui.fragment;

/**
 * 支付余额不足
 */
class InsufficientBalanceRunnable implements Runnable {

    /**
     * Package-private so that both dialog listeners can reach the fragment.
     */
    final PayFragment fragment;

    InsufficientBalanceRunnable(PayFragment payFragment) {

        this.fragment = payFragment;
    }

    @Override
    public void run() {
        fragment.showAlertDialog("余额不足，无法完成支付","取消",new InsufficientBalanceCancelListener(InsufficientBalanceRunnable.this),"立即充值",new RechargeClickListener(InsufficientBalanceRunnable.this));
    }
}
