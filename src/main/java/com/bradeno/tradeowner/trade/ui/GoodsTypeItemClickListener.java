package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

/**
 * A picked description is returned at once with result code 1, like a confirmed one.
 */
class GoodsTypeItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsTypeActivity activity;

    GoodsTypeItemClickListener(GoodsTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String goodsType = activity.typeList.get(position);
        if (!TextUtils.isEmpty(goodsType)) {
            Intent intent = new Intent();
            intent.putExtra("type", activity.typeValue);
            intent.putExtra("value", goodsType);
            activity.setResult(1, intent);
            activity.finish();
        }
    }
}
