/*
 * Search-button handler for AddressSerachActivity: unless AppUtil.clickFilter reports true, it
 * searches with the bar's raw text and shows the results.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;

import com.bradeno.addresslib.AddressLibInit;
import com.bradeno.baselib.utils.AppUtil;

class SearchLocateListener implements View.OnClickListener {
    final AddressSerachActivity activity;

    SearchLocateListener(AddressSerachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtil.clickFilter()) {
            // Unlike SearchTextListener, this search does not strip spaces or check the characters
            // first.
            activity.addresses = AddressLibInit.getInstance(activity).search(activity.searchBar.getText(),
                    activity.historyMode);
            activity.adapter.setItems(activity.addresses);
            activity.listView.setVisibility(View.VISIBLE);
        }
    }
}
