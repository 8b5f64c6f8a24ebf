/*
 * Opens GoodsTypeActivity for a result, tagging it with the "type" extra "goodtype". The reply
 * comes back under PublicGoodsModuleActivity.REQUEST_DESCRIPTION.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

class PublicGoodsGoodsTypeClickListener implements View.OnClickListener {
    final PublicGoodsModuleActivity activity;

    PublicGoodsGoodsTypeClickListener(PublicGoodsModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GoodsTypeActivity.class);
        intent.putExtra("type", "goodtype");
        activity.startActivityForResult(intent, PublicGoodsModuleActivity.REQUEST_DESCRIPTION);
    }
}
