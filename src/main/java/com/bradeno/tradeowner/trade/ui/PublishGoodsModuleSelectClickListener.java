/*
 * Returns the CarPairedDomain at one row position to the caller as the "object" extra with result
 * code 1, then closes PublishGoodsModuleListActivity.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.tradeowner.trade.entity.CarPairedDomain;

class PublishGoodsModuleSelectClickListener implements View.OnClickListener {
    final PublishGoodsModuleListActivity listActivity;
    final int position;

    PublishGoodsModuleSelectClickListener(PublishGoodsModuleListActivity activity, int position) {
        this.listActivity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is fixed when the listener is built, so it must still point to the intended
        // entry of domains when the click happens.
        CarPairedDomain object = listActivity.domains.get(position);
        Intent intent = new Intent();
        intent.putExtra("object", object);
        listActivity.setResult(1, intent);
        listActivity.finish();
    }
}
