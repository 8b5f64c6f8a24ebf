/*
 * Turns the payment status string returned for DeliveryFeesPresenterImpl.checkStatus into a
 * PayView.showPayError call with a numeric code and a fixed message.
 */
package com.bradeno.tradeowner.trade.ui.pay.presenter;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.ui.pay.view.PayView;

class PayStatusCallback extends LifecycleHandler {

    final DeliveryFeesPresenterImpl presenter;

    PayStatusCallback(DeliveryFeesPresenterImpl presenter, Object cancellable) {
        super(cancellable);

        this.presenter = presenter;
    }

    @Override
    public void onData(Object data) {
        ((PayView) presenter.view).hideLoading();
        if (null != data) {

            String status = (String) data;

            // "1" and "5" both pass code 1 and "4" passes code 3. Any other status, or a null
            // payload, only hides the loading message.
            if ("1".equals(status)) {

                ((PayView) presenter.view).showPayError(1, "运费支付成功!");

            } else if ("4".equals(status)) {

                ((PayView) presenter.view).showPayError(3, "支付中，请到运单查看详情");

            } else if ("5".equals(status)) {

                ((PayView) presenter.view).showPayError(1, "支付失败，请到运单详情里查看具体信息!");

            }

        }
    }

    @Override
    public void onError(int code, String message) {
        ((PayView) presenter.view).hideLoading();

        // Only null is filtered here, so an empty message is still shown with code 1.
        if (null != message) {

            ((PayView) presenter.view).showPayError(1, message);

        }

    }
}
