/*
 * Starts the publish flow by querying the GOODS_FABUHUOYUAN right. The page only opens later, from
 * PublishButtonAuthResult, and only if the check succeeds.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;

class PublishButtonClickListener implements View.OnClickListener {
    final PublishedGoodsFragment fragment;
    PublishButtonClickListener(PublishedGoodsFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        AuthRight.getInstance().query(0, RightCode.GOODS_FABUHUOYUAN, new PublishButtonAuthCallback(this));
    }
}
