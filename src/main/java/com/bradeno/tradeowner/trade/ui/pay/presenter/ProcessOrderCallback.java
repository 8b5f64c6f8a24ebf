/*
 * Handles the result of DeliveryFeesPresenterImpl.submitOrder in the same way ConfirmOrderCallback
 * handles the detailed submission. The loading message is hidden, then onDealSuccess or
 * showOrderError is called on the view as a DeliveryFeesView.
 */
package com.bradeno.tradeowner.trade.ui.pay.presenter;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.ui.pay.view.DeliveryFeesView;

class ProcessOrderCallback extends LifecycleHandler {

    final DeliveryFeesPresenterImpl presenter;

    ProcessOrderCallback(DeliveryFeesPresenterImpl presenter, Object cancellable) {
        super(cancellable);
        this.presenter = presenter;
    }

    @Override
    public void onData(Object data) {

        ((DeliveryFeesView) presenter.view).hideLoading();

        // Only an exact match with the fixed result text counts as success. A non-null payload
        // that is not a String throws ClassCastException here.
        if (null != data && "处理成功".equals((String) data)) {

            ((DeliveryFeesView) presenter.view).onDealSuccess();

        }
    }

    @Override
    public void onError(int code, String message) {
        ((DeliveryFeesView) presenter.view).hideLoading();

        if (!TextUtils.isEmpty(message)) {

            ((DeliveryFeesView) presenter.view).showOrderError(message);

        }

    }
}
