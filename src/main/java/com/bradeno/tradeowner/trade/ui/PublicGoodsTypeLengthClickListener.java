/*
 * Opens SelectTypeandLengthActivity for a result under REQUEST_LENGTH. It passes the form's
 * lengthLimit as "type1", lengthType as "type2", and "0" under AppConstants.lengthAndTypeKey, all
 * read at click time.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.tradeowner.common.session.AppConstants;

class PublicGoodsTypeLengthClickListener implements View.OnClickListener {
    final PublicGoodsModuleActivity activity;

    PublicGoodsTypeLengthClickListener(PublicGoodsModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectTypeandLengthActivity.class);
        intent.putExtra("type1", activity.lengthLimit);
        intent.putExtra("type2", activity.lengthType);
        intent.putExtra(AppConstants.lengthAndTypeKey, "0");
        activity.startActivityForResult(intent, PublicGoodsModuleActivity.REQUEST_LENGTH);
    }
}
