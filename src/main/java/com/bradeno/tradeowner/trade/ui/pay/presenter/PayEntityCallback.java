/*
 * Passes the result of DeliveryFeesPresenterImpl.payOrder to the presenter's view as a
 * DeliveryFeesView. A non-null PayEntity goes to onPayResult and a non-empty error message goes to
 * showPayFailure.
 */
package com.bradeno.tradeowner.trade.ui.pay.presenter;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.PayEntity;
import com.bradeno.tradeowner.trade.ui.pay.view.DeliveryFeesView;

class PayEntityCallback extends LifecycleHandler {

    final DeliveryFeesPresenterImpl presenter;

    PayEntityCallback(DeliveryFeesPresenterImpl presenter, Object cancellable) {
        super(cancellable);
        this.presenter = presenter;
    }

    @Override
    public void onData(Object data) {

        if (null != data) {

            ((DeliveryFeesView) presenter.view).onPayResult((PayEntity) data);

        }
    }

    @Override
    public void onError(int code, String message) {

        // A null payload or an empty message leads to no view call at all, because this request
        // shows no loading message to clear.
        if (!TextUtils.isEmpty(message)) {

            ((DeliveryFeesView) presenter.view).showPayFailure(message);
        }

    }
}
