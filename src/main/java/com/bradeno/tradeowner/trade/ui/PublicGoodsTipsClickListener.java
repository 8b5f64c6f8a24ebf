/*
 * For PublicGoodsActivity, opens CommonTipsActivity with request code 991 once
 * AppUtil.clickFilter() lets the click through. The trimmed remarkText is passed as
 * "selectcommontips", so the picker receives the current remark.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class PublicGoodsTipsClickListener implements View.OnClickListener {
    final PublicGoodsActivity activity;

    PublicGoodsTipsClickListener(PublicGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtil.clickFilter()) {
            Intent intent = new Intent(activity, CommonTipsActivity.class);
            intent.putExtra("selectcommontips", activity.remarkText.getText().toString().trim());
            activity.startActivityForResult(intent, 991);
        }
    }
}
