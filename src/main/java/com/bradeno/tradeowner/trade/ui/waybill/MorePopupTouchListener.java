/*
 * On touch down, closes the fragment's more popup if it is showing and consumes the event;
 * otherwise returns false so the touch goes on to normal handling.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.MotionEvent;
import android.view.View;

class MorePopupTouchListener implements View.OnTouchListener {

    final DeliveryFragment df;

    MorePopupTouchListener(DeliveryFragment deliveryFragment) {
        this.df = deliveryFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (df.morePopup != null && df.morePopup.isShowing()) {
                df.morePopup.dismiss();
                return true;
            }
        }
        return false;
    }
}
