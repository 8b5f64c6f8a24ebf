/*
 * Passes a tap on a template-list row to selectItem(position) of PublishGoodsModuleListActivity.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;

class PublishGoodsModuleItemClickListener implements AdapterView.OnItemClickListener {
    final PublishGoodsModuleListActivity activity;

    PublishGoodsModuleItemClickListener(PublishGoodsModuleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A tap that clickFilter rejects leaves the selection unchanged.
        if (!AppUtil.clickFilter()) {
            activity.selectItem(position);
        }
    }
}
