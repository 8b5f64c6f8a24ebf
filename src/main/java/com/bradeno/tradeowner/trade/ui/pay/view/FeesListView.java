/*
 * Narrower view for a fee list screen. DeliveryFeesListCallback checks for this type before
 * falling back to DeliveryFeesView.
 */
package com.bradeno.tradeowner.trade.ui.pay.view;

import com.bradeno.tradeowner.trade.entity.DeliveryFeesItemBean;

import java.util.List;

public interface FeesListView extends LoadingView {

    void showFeesListData(List<DeliveryFeesItemBean> data);

    void showListMessage(String message);
}
