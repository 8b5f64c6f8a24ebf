/*
 * A click starts slideOutAnimation on slideLayout. Clicks made while an animation is already
 * running are ignored because animating is true.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class SelectTypeLengthStartClickListener implements View.OnClickListener {
    final SelectGoodsTypeOrLengthActivity activity;

    SelectTypeLengthStartClickListener(SelectGoodsTypeOrLengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.animating) {
            activity.slideLayout.startAnimation(activity.slideOutAnimation);// 开始动画
        }
    }
}
