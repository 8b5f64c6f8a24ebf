/*
 * Opens KeyboardActivity to enter the goods weight, which may be a range. The result comes back
 * under request code 105.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class WeightInputClickListener implements View.OnClickListener {
    final PublicGoodsActivity activity;

    WeightInputClickListener(PublicGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String weightText = activity.weightText.getText().toString().trim();
        // The hint appears only when the field is empty.
        if (TextUtils.isEmpty(weightText)) {
            activity.weightText.setHint("输入中...");
        }
        Intent intent = new Intent(activity, KeyboardActivity.class);
        intent.putExtra("edittips", "请输入货物重量，可输入区间");
        // The trimmed weight text is passed as it stands, with no decimal stripping.
        intent.putExtra("number", weightText);
        intent.putExtra("weightOrBulk", "0");
        activity.startActivityForResult(intent, 105);
    }
}
