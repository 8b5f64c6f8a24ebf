/*
 * Methods of the main fee screen that DeliveryFeesPresenterImpl's order, fee and pay-entity
 * callbacks call, added to the loading methods of LoadingView. The presenter casts its stored view
 * to this type.
 */
package com.bradeno.tradeowner.trade.ui.pay.view;

import com.bradeno.tradeowner.trade.entity.DeliveryFeesItemBean;
import com.bradeno.tradeowner.trade.entity.PayEntity;

import java.util.List;

public interface DeliveryFeesView extends LoadingView {

    void showData(String data);

    void showPayFailure(String message);

    void onPayResult(PayEntity entity);

    void showOrderError(String message);

    void showMessage(String message);

    void showFeesList(List<DeliveryFeesItemBean> data);

    void showWarning(String message);

    void onDealSuccess();
}
