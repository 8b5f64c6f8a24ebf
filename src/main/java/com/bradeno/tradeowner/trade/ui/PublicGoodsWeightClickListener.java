/*
 * Opens KeyboardActivity with request code 105 to enter the cargo weight, passing the current
 * trimmed text as "number". Sending "weightOrBulk" as "0" sets it apart from the volume flow,
 * which sends "1".
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class PublicGoodsWeightClickListener implements View.OnClickListener {
    final PublicGoodsModuleActivity activity;

    PublicGoodsWeightClickListener(PublicGoodsModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String tempnum = activity.weightView.getText().toString().trim();
        // An empty field gets the "输入中..." hint; an empty string is still passed as "number".
        if (TextUtils.isEmpty(tempnum)) {
            activity.weightView.setHint("输入中...");
        }
        Intent intent = new Intent(activity, KeyboardActivity.class);
        intent.putExtra("edittips", "请输入货物重量，可输入区间");
        intent.putExtra("number", tempnum);
        intent.putExtra("weightOrBulk", "0");
        activity.startActivityForResult(intent, 105);
    }
}
