/*
 * Declares the requests a delivery-fee and freight payment screen can make.
 * DeliveryFeesPresenterImpl implements each one with a DriverDataManager call and a callback class
 * that reports back to the view.
 */
package com.bradeno.tradeowner.trade.ui.pay.presenter;

import com.bradeno.tradeowner.trade.entity.DeliveryFeesItemBean;

public interface DeliveryFeesPresenter {

    void loadDeliveryFees(String orderId);

    void checkStatus(String orderId, String paymentType);

    void submitOrder(String orderId, String buyIn, String clientOrderId);

    void submitOrderDetailed(String orderId, String buyIn, String clientOrderId, String senderName, String senderAddr, String senderPhone);

    void payOrder(String orderId);

    void payFreight(String orderId, String payType, String orderFee);

    void queryFees(String waybillNo);

    void onFeeItemSelected(DeliveryFeesItemBean financeItem);
}
