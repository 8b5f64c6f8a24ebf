/*
 * Copies the loaded order's amount text, order info and pay type into the pay fragment's three
 * header views; billOrder must already be set.
 */
package tf56.wallet.ui.fragment;

/**
 * 更新顶部信息
 */
class UpdateOrderInfoRunnable implements Runnable {

    private final PayFragment fragment;

    UpdateOrderInfoRunnable(PayFragment payFragment) {

        this.fragment = payFragment;
    }

    @Override
    public void run() {
        fragment.amountView.setText(fragment.billOrder.getOrderAmountString());
        fragment.orderNumberView.setText(fragment.billOrder.getOrderInfo());
        fragment.merchantView.setText(fragment.billOrder.getPayType());
    }
}
