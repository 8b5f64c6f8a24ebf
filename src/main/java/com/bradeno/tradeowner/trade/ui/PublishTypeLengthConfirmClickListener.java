/*
 * Confirms a multi-choice selection in PublishSelectGoodsTypeOrLengthActivity. For listType
 * "cartype" it joins selectedGoodsTypes with commas, and for "carlength" it joins selectedCarTypes
 * with dashes. A non-empty result is returned as "type" and "value" with result code 1, and the
 * page closes. Any other listType ignores the click.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class PublishTypeLengthConfirmClickListener implements View.OnClickListener {
    final PublishSelectGoodsTypeOrLengthActivity activity;

    PublishTypeLengthConfirmClickListener(PublishSelectGoodsTypeOrLengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // listType must be non-null, because equals is called on it.
        if (activity.listType.equals("cartype")) {
            String selectedCartypes = "";
            int size = activity.selectedGoodsTypes.size();
            if (size == 0) {
                selectedCartypes = "";
            } else if (size == 1) {
                selectedCartypes = activity.selectedGoodsTypes.get(0);
            } else {
                // 拼接车型；
                for (int i = 0; i < size; i++) {
                    // Each entry is followed by a comma and the last comma is cut off. For
                    // example, ["A","B","C"] builds "A,B,C," and becomes "A,B,C".
                    selectedCartypes = selectedCartypes
                            + activity.selectedGoodsTypes.get(i) + ",";
                }
                // 去掉最后一个逗号；
                selectedCartypes = selectedCartypes.substring(0,
                        selectedCartypes.length() - 1);
            }

            // An empty result, from no selection or a single empty entry, keeps the page open
            // without setting a result.
            if (!TextUtils.isEmpty(selectedCartypes)) {
                Intent intent = new Intent();
                intent.putExtra("type", activity.listType);
                intent.putExtra("value", selectedCartypes);
                activity.setResult(1, intent);
                activity.finish();
            }
        } else if (activity.listType.equals("carlength")) {
            String selectedCartypes = "";
            int size = activity.selectedCarTypes.size();
            if (size == 0) {
                selectedCartypes = "";
            } else if (size == 1) {
                selectedCartypes = activity.selectedCarTypes.get(0);
            } else {
                // 拼接车长；
                for (int i = 0; i < size; i++) {
                    // The same joining with "-": ["4.2","6.8"] builds "4.2-6.8-" and is trimmed to
                    // "4.2-6.8".
                    selectedCartypes = selectedCartypes
                            + activity.selectedCarTypes.get(i) + "-";
                }
                // 去掉最后一个“-”；
                selectedCartypes = selectedCartypes.substring(0,
                        selectedCartypes.length() - 1);
            }
            // The same guard applies to lengths: with nothing selected the page stays open.
            if (!TextUtils.isEmpty(selectedCartypes)) {
                Intent intent = new Intent();
                intent.putExtra("type", activity.listType);
                intent.putExtra("value", selectedCartypes);
                activity.setResult(1, intent);
                activity.finish();
            }

        }
    }
}
