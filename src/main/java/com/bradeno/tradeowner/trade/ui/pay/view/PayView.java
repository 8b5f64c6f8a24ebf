/*
 * Payment screen methods. PayStatusCallback and PaymentCallback pass numeric codes to
 * showPayError.
 */
package com.bradeno.tradeowner.trade.ui.pay.view;

public interface PayView extends LoadingView {

    void showPayError(int status, String message);

    void onPaySuccess();

}
