/*
 * Starts fee, order and payment requests for a screen and lets a dedicated LifecycleHandler
 * subclass report each result. A method may first show a loading message. It then calls one
 * DriverDataManager operation with a new callback that holds this presenter, and the callback
 * reads the presenter's view field when the result arrives. The presenter is also passed to each
 * callback as its cancellable object. The view is stored only as ViewMarker, so every method and
 * callback casts it to the view type it needs.
 */
package com.bradeno.tradeowner.trade.ui.pay.presenter;

import com.bradeno.tradeowner.trade.async.DriverDataManager;
import com.bradeno.tradeowner.trade.entity.DeliveryFeesItemBean;
import com.bradeno.tradeowner.trade.ui.pay.view.DeliveryFeesView;
import com.bradeno.tradeowner.trade.ui.pay.view.FeesListView;
import com.bradeno.tradeowner.trade.ui.pay.view.PayView;
import com.bradeno.tradeowner.trade.ui.pay.view.ViewMarker;

public class DeliveryFeesPresenterImpl implements DeliveryFeesPresenter {

    /**
     * Package-private so the callbacks can read it. If the view does not implement the interface a
     * method or callback casts to, that call throws ClassCastException.
     */
    ViewMarker view;

    public DeliveryFeesPresenterImpl(ViewMarker view) {
        this.view = view;
    }

    /**
     * 运费详情
     *
     * @param orderId
     */
    @Override
    public void loadDeliveryFees(String orderId) {
        ((DeliveryFeesView) view).showLoading("加载中...");
        DriverDataManager.getInstance().fetchTextById(orderId, new FeeStringCallback(this, this));
    }

    /**
     * 支付
     *
     * @param orderId
     */
    @Override
    public void payOrder(String orderId) {
        // No loading message is shown here, and PayEntityCallback never hides one, so the two stay
        // paired.
        DriverDataManager.getInstance().cancelById(orderId, new PayEntityCallback(this, this));
    }

    /**
     * 下单
     *
     * @param orgOrderNo
     * @param buyIn
     * @param clientOrderId
     */
    @Override
    public void submitOrder(String orgOrderNo, String buyIn, String clientOrderId) {
        ((DeliveryFeesView) view).showLoading("下单中...");
        DriverDataManager.getInstance().fetchTextByThree(orgOrderNo, buyIn, clientOrderId, new ProcessOrderCallback(this, this));
    }

    /**
     * 下单
     *
     * @param orgOrderNo
     * @param buyIn
     * @param clientOrderId
     * @param senderName
     * @param senderAddr
     * @param senderPhone
     */
    @Override
    public void submitOrderDetailed(String orgOrderNo, String buyIn, String clientOrderId, String senderName, String senderAddr, String senderPhone) {
        ((DeliveryFeesView) view).showLoading("下单中...");
        DriverDataManager.getInstance().removeSix(orgOrderNo, buyIn, clientOrderId, senderName, senderAddr,
                senderPhone, new ConfirmOrderCallback(this, this));

    }

    /**
     * 运费列表
     */
    @Override
    public void queryFees(String owner) {
        if (view instanceof FeesListView) {
            ((FeesListView) view).showLoading("加载中...");
        }

        // The request is sent whatever the view type is, but only a FeesListView gets a loading
        // message.
        DriverDataManager.getInstance().deleteById(owner, new DeliveryFeesListCallback(this, this));
    }

    @Override
    public void onFeeItemSelected(DeliveryFeesItemBean financeItem) {

    }

    /**
     * 支付
     *
     * @param payType
     * @param tradeWaterId
     * @param payPass
     */
    @Override
    public void payFreight(String payType, String tradeWaterId, String payPass) {
        ((PayView) view).showLoading("下单中...");
        // The fourth argument is always an empty string. PaymentCallback hides the loading message
        // on both outcomes.
        DriverDataManager.getInstance().removeFour(payType, tradeWaterId, payPass, "", new PaymentCallback(this, this));
    }

    /**
     * 查询支付状态
     *
     * @param mPhone
     * @param waterId
     */
    @Override
    public void checkStatus(String mPhone, String waterId) {
        ((PayView) view).showLoading("请稍等...");
        DriverDataManager.getInstance().updatePair(mPhone, waterId, new PayStatusCallback(this, this));
    }
}
