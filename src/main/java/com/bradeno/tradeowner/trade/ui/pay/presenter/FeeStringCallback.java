/*
 * Shows the fee details text fetched by DeliveryFeesPresenterImpl.loadDeliveryFees, or an error
 * message, on the presenter's view as a DeliveryFeesView. The loading message is hidden first in
 * both cases.
 */
package com.bradeno.tradeowner.trade.ui.pay.presenter;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.ui.pay.view.DeliveryFeesView;

class FeeStringCallback extends LifecycleHandler {

    final DeliveryFeesPresenterImpl presenter;

    FeeStringCallback(DeliveryFeesPresenterImpl presenter, Object cancellable) {
        super(cancellable);
        this.presenter = presenter;
    }

    @Override
    public void onData(Object data) {

        ((DeliveryFeesView) presenter.view).hideLoading();

        if (null != data) {

            ((DeliveryFeesView) presenter.view).showData((String) data);

        }


    }

    @Override
    public void onError(int code, String message) {
        ((DeliveryFeesView) presenter.view).hideLoading();
        // A null or empty error message only removes the loading message and shows nothing else.
        if (!TextUtils.isEmpty(message)) {
            ((DeliveryFeesView) presenter.view).showMessage(message);
        }
    }
}
