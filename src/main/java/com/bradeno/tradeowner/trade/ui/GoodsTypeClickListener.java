/*
 * Opens GoodsTypeActivity to pick the goods description, with the result returning under
 * PublicGoodsActivity.REQUEST_DESCRIPTION.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

final class GoodsTypeClickListener implements View.OnClickListener {
    final PublicGoodsActivity activity;

    GoodsTypeClickListener(PublicGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtil.clickFilter()) {
            Intent intent = new Intent(activity, GoodsTypeActivity.class);
            // The current, trimmed description is passed as "goodtype" so the picker receives the
            // existing value.
            intent.putExtra("goodtype", activity.descriptionText.getText().toString().trim());
            activity.startActivityForResult(intent, PublicGoodsActivity.REQUEST_DESCRIPTION);
        }
    }
}
