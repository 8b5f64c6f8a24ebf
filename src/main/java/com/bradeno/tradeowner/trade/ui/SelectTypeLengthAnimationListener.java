/*
 * Drives the slide-out close of SelectGoodsTypeOrLengthActivity. The start of the animation sets
 * animating, which the start and blank click listeners check before starting it. The end of the
 * animation returns the current choice with result code 1 and finishes the page.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.animation.Animation;

class SelectTypeLengthAnimationListener implements Animation.AnimationListener {
    final SelectGoodsTypeOrLengthActivity activity;

    SelectTypeLengthAnimationListener(SelectGoodsTypeOrLengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intent intent = new Intent();
        intent.putExtra("type", activity.selectedType);
        // The returned value is carStruct when the launching intent's "type" extra is "carstruct",
        // and carLength otherwise. A missing extra also selects carLength.
        if ("carstruct".equals(activity.getIntent()
                .getStringExtra("type"))) {

            intent.putExtra("value", activity.carStruct);
        } else {
            intent.putExtra("value", activity.carLength);
        }
        activity.setResult(1, intent);
        activity.finish();

    }
}
