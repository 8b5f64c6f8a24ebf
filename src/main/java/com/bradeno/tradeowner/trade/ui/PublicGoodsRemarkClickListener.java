/*
 * Opens CommonTipsActivity with request code 991, passing the trimmed remark text as
 * "selectcommontips". PublicGoodsTipsClickListener uses the same extra key and request code.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

class PublicGoodsRemarkClickListener implements View.OnClickListener {
    final PublicGoodsModuleActivity activity;

    PublicGoodsRemarkClickListener(PublicGoodsModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommonTipsActivity.class);
        intent.putExtra("selectcommontips", activity.remarkView.getText().toString().trim());
        activity.startActivityForResult(intent, 991);
    }
}
