/*
 * When AppUtil.clickFilter() lets the click through, opens ModuleNameActivity with request code
 * 998. The "content" extra is seeded with the trimmed text of goodsNameView.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class PublicGoodsModuleNameClickListener implements View.OnClickListener {
    final PublicGoodsModuleActivity activity;

    PublicGoodsModuleNameClickListener(PublicGoodsModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtil.clickFilter()) {
            Intent intent = new Intent(activity, ModuleNameActivity.class);
            intent.putExtra("content", activity.goodsNameView.getText().toString().trim());
            activity.startActivityForResult(intent, 998);
        }
    }
}
