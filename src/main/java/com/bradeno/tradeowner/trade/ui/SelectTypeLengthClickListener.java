/*
 * Opens SelectTypeandLengthActivity to choose the vehicle length and type, with the result
 * returning under PublicGoodsActivity.REQUEST_LENGTH.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.common.session.AppConstants;

final class SelectTypeLengthClickListener implements View.OnClickListener {
    final PublicGoodsActivity activity;

    SelectTypeLengthClickListener(PublicGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The picker opens only when AppUtil.clickFilter() returns false.
        if (!AppUtil.clickFilter()) {
            Intent intent = new Intent(activity, SelectTypeandLengthActivity.class);
            // The current length value and car type are passed as "type1" and "type2" so the
            // picker receives the existing selection.
            intent.putExtra("type1", activity.lengthValue);
            intent.putExtra("type2", activity.carType);
            intent.putExtra(AppConstants.lengthAndTypeKey, "0");
            activity.startActivityForResult(intent, PublicGoodsActivity.REQUEST_LENGTH);
        }
    }
}
