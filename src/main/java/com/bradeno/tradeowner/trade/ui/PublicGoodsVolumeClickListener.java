/*
 * Opens KeyboardActivity with request code 106 to enter the cargo volume, passing the current
 * trimmed text as "number" and "weightOrBulk" as "1". The weight listener follows the same flow
 * but sends "0".
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class PublicGoodsVolumeClickListener implements View.OnClickListener {
    final PublicGoodsModuleActivity activity;

    PublicGoodsVolumeClickListener(PublicGoodsModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String tempnum = activity.volumeView.getText().toString().trim();
        // The "输入中..." hint is set only for an empty field, because a hint is drawn only while the
        // view holds no text.
        if (TextUtils.isEmpty(tempnum)) {
            activity.volumeView.setHint("输入中...");
        }
        Intent intent = new Intent(activity, KeyboardActivity.class);
        intent.putExtra("edittips", "请输入货物体积，可输入区间");
        intent.putExtra("number", tempnum);
        intent.putExtra("weightOrBulk", "1");
        activity.startActivityForResult(intent, 106);
    }
}
