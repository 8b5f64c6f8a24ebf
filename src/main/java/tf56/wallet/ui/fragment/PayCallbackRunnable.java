/*
 * Delivers a pay result's flag, message and data to the static pay callback when one is
 * registered. PayActionListener posts it to the UI thread.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.entity.BaseResult;

/**
 * 支付回调
 */
class PayCallbackRunnable implements Runnable {

    private final PayActionListener listener;

    private final BaseResult result;

    PayCallbackRunnable(PayActionListener payActionListener, BaseResult baseResult) {

        this.listener = payActionListener;
        this.result = baseResult;
    }

    @Override
    public void run() {
        if (null != PayFragment.payCallback) {
            PayFragment.payCallback.onPayResult(result.getResult(), result.getMsg(), result.getData());
        }
    }
}
