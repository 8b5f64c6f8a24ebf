/*
 * Loading message methods shared by DeliveryFeesView, FeesListView and PayView. Most callbacks
 * call hideLoading before reporting.
 */
package com.bradeno.tradeowner.trade.ui.pay.view;

public interface LoadingView extends ViewMarker {

    void showLoading(String message);

    void hideLoading();

}
