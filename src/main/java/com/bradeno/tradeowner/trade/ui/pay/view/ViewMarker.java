/*
 * Empty marker type under which DeliveryFeesPresenterImpl stores its view before casting it.
 */
package com.bradeno.tradeowner.trade.ui.pay.view;

public interface ViewMarker {
}
