/*
 * A tap on the blank area starts slideOutAnimation on slideLayout. It is skipped while animating
 * is true, so repeated taps do not restart a running slide.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class SelectTypeLengthBlankClickListener implements View.OnClickListener {
    final SelectGoodsTypeOrLengthActivity activity;

    SelectTypeLengthBlankClickListener(SelectGoodsTypeOrLengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.animating) {
            activity.slideLayout.startAnimation(activity.slideOutAnimation);
        }
    }
}
