/*
 * Opens KeyboardActivity to enter the freight amount. It passes the current field text without its
 * fractional part and reads the result back under request code 1008.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class FreightInputClickListener implements View.OnClickListener {
    final PublicGoodsActivity activity;

    FreightInputClickListener(PublicGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String freightText = activity.freightText.getText().toString().trim();
        if (TextUtils.isEmpty(freightText)) {
            // The hint is set only when the field is empty, so existing text stays visible.
            activity.freightText.setHint("输入中...");
        }
        Intent intent = new Intent(activity, KeyboardActivity.class);
        intent.putExtra("edittips", "请输入货物运费");
        // Drop the decimal point and the two digits after it
        if (freightText.contains(".")) {
            freightText = freightText.substring(0, freightText.length() - 3);
        }
        // For example, "150.00" has length 6, so substring(0, 3) sends "150".
        intent.putExtra("number", freightText);
        intent.putExtra("weightOrBulk", "3");
        activity.startActivityForResult(intent, 1008);
    }
}
