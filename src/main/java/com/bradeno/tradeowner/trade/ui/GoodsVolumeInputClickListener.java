/*
 * Opens KeyboardActivity to enter the goods volume, which may be a range. The result returns under
 * request code 106.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class GoodsVolumeInputClickListener implements View.OnClickListener {
    final PublicGoodsActivity activity;

    GoodsVolumeInputClickListener(PublicGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String volumeText = activity.volumeText.getText().toString().trim();
        // The hint appears only when the field is empty.
        if (TextUtils.isEmpty(volumeText)) {
            activity.volumeText.setHint("输入中...");
        }
        Intent intent = new Intent(activity, KeyboardActivity.class);
        intent.putExtra("edittips", "请输入货物体积，可输入区间");
        // The volume text is passed as it stands, unlike the freight listener, which strips the
        // fractional digits.
        intent.putExtra("number", volumeText);
        intent.putExtra("weightOrBulk", "1");
        activity.startActivityForResult(intent, 106);
    }
}
