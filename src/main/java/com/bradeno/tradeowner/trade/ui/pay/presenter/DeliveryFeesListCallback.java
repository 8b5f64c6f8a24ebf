/*
 * Delivers the fee list fetched by DeliveryFeesPresenterImpl.queryFees to the view the presenter
 * holds. The view type is checked when the result arrives. A FeesListView gets the list or a list
 * message. Any other view is cast to DeliveryFeesView and gets the list or a warning.
 */
package com.bradeno.tradeowner.trade.ui.pay.presenter;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.DeliveryFeesItemBean;
import com.bradeno.tradeowner.trade.ui.pay.view.DeliveryFeesView;
import com.bradeno.tradeowner.trade.ui.pay.view.FeesListView;

import java.util.List;

class DeliveryFeesListCallback extends LifecycleHandler {

    final DeliveryFeesPresenterImpl presenter;

    DeliveryFeesListCallback(DeliveryFeesPresenterImpl presenter, Object cancellable) {
        super(cancellable);
        this.presenter = presenter;
    }

    @Override
    public void onData(Object data) {

        if (presenter.view instanceof FeesListView) {

            ((FeesListView) presenter.view).hideLoading();

            // The cast to the list type is unchecked, so the element type is not verified here,
            // only when the view reads the elements.
            if (null != data) {

                ((FeesListView) presenter.view).showFeesListData((List<DeliveryFeesItemBean>) data);

            }
        } else {

            ((DeliveryFeesView) presenter.view).hideLoading();

            if (null != data) {

                ((DeliveryFeesView) presenter.view).showFeesList((List<DeliveryFeesItemBean>) data);

            }
        }


    }

    @Override
    public void onError(int code, String message) {

        if (presenter.view instanceof FeesListView) {

            ((FeesListView) presenter.view).hideLoading();

            if (!TextUtils.isEmpty(message)) {

                ((FeesListView) presenter.view).showListMessage(message);

            }
        } else {

            // This branch does not hide a loading message on error, and queryFees shows none for a
            // view that is not a FeesListView.
            if (!TextUtils.isEmpty(message)) {

                ((DeliveryFeesView) presenter.view).showWarning(message);
            }
        }


    }
}
