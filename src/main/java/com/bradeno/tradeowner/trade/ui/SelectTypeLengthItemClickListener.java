/*
 * Returns the tapped item of SelectGoodsTypeOrLengthActivity at once, with selectedType as "type",
 * the item as "value" and result code 1, then finishes. An empty item keeps the page open with no
 * result.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class SelectTypeLengthItemClickListener implements AdapterView.OnItemClickListener {
    final SelectGoodsTypeOrLengthActivity activity;

    SelectTypeLengthItemClickListener(SelectGoodsTypeOrLengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        String item = activity.items.get(pos);
        if (!TextUtils.isEmpty(item)) {
            Intent intent = new Intent();
            intent.putExtra("type", activity.selectedType);
            intent.putExtra("value", item);
            activity.setResult(1, intent);
            activity.finish();
        }
    }
}
