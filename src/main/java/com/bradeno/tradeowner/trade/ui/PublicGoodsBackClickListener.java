/*
 * Handles the back button of PublicGoodsActivity. Unless flag is "0" it closes at once; with "0"
 * it saves a draft when there is unsaved input and otherwise closes.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class PublicGoodsBackClickListener implements View.OnClickListener {
    final PublicGoodsActivity activity;

    PublicGoodsBackClickListener(PublicGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Because the test is "0".equals(flag), a null flag also closes at once.
        if (!"0".equals(activity.flag)) {
            activity.finish();
        } else {
            if (activity.hasUnsavedInput()) {
                activity.saveDraftAndExit();
            } else {
                activity.finish();
            }
        }
    }
}
