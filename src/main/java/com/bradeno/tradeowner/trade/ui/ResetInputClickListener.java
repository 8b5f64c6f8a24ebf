/*
 * Clears every length choice on the type and length page and opens KeyboardActivity so that a
 * length or a range can be typed instead.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

class ResetInputClickListener implements View.OnClickListener {
    private final SelectTypeandLengthActivity activity;

    ResetInputClickListener(SelectTypeandLengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.lengthSelected.clear();
        // The adapter is notified after clearing so the grid redraws without highlights.
        activity.lengthAdapter.notifyDataSetChanged();
        activity.carLengthText.setText("");
        activity.editCarLength.setText("");

        Intent intent = new Intent(activity, KeyboardActivity.class);
        intent.putExtra("edittips", "请输入车长，可输入区间");
        activity.editCarLength.setHint("输入中...");
        intent.putExtra("weightOrBulk", "2");
        // Request code 1 identifies this launch when the keyboard's result comes back.
        activity.startActivityForResult(intent, 1);
    }
}
