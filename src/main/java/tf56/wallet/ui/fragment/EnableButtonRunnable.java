/*
 * When run, re-enables the pay button of the given PayFragment so the user can tap pay again.
 */
package tf56.wallet.ui.fragment;

/**
 * 解锁支付按钮
 */
class EnableButtonRunnable implements Runnable {

    private final PayFragment fragment;

    EnableButtonRunnable(PayFragment payFragment) {

        this.fragment = payFragment;
    }

    @Override
    public void run() {
        fragment.payButton.setEnabled(true);
    }
}
