/*
 * Handles a tap on a search result: hides the list, puts the chosen address under "value" in the
 * activity's intent, and finishes with result code 1.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final AddressSerachActivity activity;

    SearchResultClickListener(AddressSerachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String address = activity.adapter.getAddress(position);
        activity.listView.setVisibility(View.GONE);

        // In history mode the stored string is returned as it is; otherwise resolveAddressName
        // converts it first.
        if (activity.historyMode) {
            activity.intent.putExtra("value", address);
        } else {
            activity.intent.putExtra("value", activity.resolveAddressName(address));
        }
        activity.setResult(1, activity.intent);
        activity.finish();
    }
}
