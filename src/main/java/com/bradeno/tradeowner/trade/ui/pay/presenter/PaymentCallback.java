/*
 * Reports the outcome of DeliveryFeesPresenterImpl.payFreight to the presenter's view as a
 * PayView. The loading message is hidden first on both paths.
 */
package com.bradeno.tradeowner.trade.ui.pay.presenter;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.ui.pay.view.PayView;

class PaymentCallback extends LifecycleHandler {

    final DeliveryFeesPresenterImpl presenter;

    PaymentCallback(DeliveryFeesPresenterImpl presenter, Object cancellable) {
        super(cancellable);

        this.presenter = presenter;
    }

    @Override
    public void onData(Object data) {
        ((PayView) presenter.view).hideLoading();
        if (null != data) {

            // equals is called on the fixed text, so a payload that is not a String fails the
            // match instead of throwing. Any other text ends without a success call.
            if ("支付成功".equals(data)) {

                ((PayView) presenter.view).onPaySuccess();

            }
        }
    }

    @Override
    public void onError(int code, String message) {

        ((PayView) presenter.view).hideLoading();

        // Only error code 1002 reaches the view. For any other code the loading message is hidden
        // and nothing else is shown.
        switch (code) {
            case 1002:
                if (!TextUtils.isEmpty(message)) {
                    // The message text picks the code: one fixed phrase gives 8, another gives 4,
                    // and anything else gives 1. A null or empty message shows nothing.
                    if (message.contains("您的余额不足")) {

                        ((PayView) presenter.view).showPayError(8, message);

                    } else if (message.contains("该消费劵暂不能使用")) {
                        ((PayView) presenter.view).showPayError(4, message);

                    } else {

                        ((PayView) presenter.view).showPayError(1, message);

                    }
                }

                break;
        }
    }
}
