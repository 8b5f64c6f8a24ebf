/*
 * Forwards LJTabView tab selection to the static WayBillListActivity.showTab, passing the activity
 * and the selected position only.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.view.LJTabView;
import com.bradeno.view.tab.TabItem;

class WayBillListTabListener implements LJTabView.OnTabItemSelectedListener {
    final WayBillListActivity activity;

    WayBillListTabListener(WayBillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, TabItem item) {
        WayBillListActivity.showTab(this.activity, position);
    }
}
