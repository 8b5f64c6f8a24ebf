/*
 * Shows the publishing and transporting counts on the delivery fragment from a MainCountsDetail.
 * On error both counts read 0, while a null result leaves the current text unchanged.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.MainCountsDetail;

class MainCountsCallback extends LifecycleHandler {

    final DeliveryFragment fragment;

    MainCountsCallback(DeliveryFragment deliveryFragment, Object owner) {
        super(owner);
        this.fragment = deliveryFragment;
    }

    @Override
    public void onData(Object data) {
        if (data != null) {
            MainCountsDetail detail = (MainCountsDetail) data;
            fragment.publishingText.setText(detail.getPublishcount());
            // The transporting view shows the unload count.
            fragment.transportingText.setText(detail.getUnloadcount());
        }
    }

    @Override
    public void onError(int code, String errMsg) {
        fragment.publishingText.setText("0");
        fragment.transportingText.setText("0");
    }
}
