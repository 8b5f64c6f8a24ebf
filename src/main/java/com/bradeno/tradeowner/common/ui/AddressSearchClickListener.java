/*
 * Handles a tap on the address search box: logs a click event through the activity, then opens
 * AddressSerachActivity carrying the activity's config under "cfg".
 */
package com.bradeno.tradeowner.common.ui;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class AddressSearchClickListener implements View.OnClickListener {
    final AddressActivity activity;

    AddressSearchClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> events = new HashMap<>();
        events.put("addresstype", activity.config.address_type);
        activity.onEvent("searchFrameClick", "searchFrameClick");
        //点击 搜索框
        Intent intent = new Intent(activity, AddressSerachActivity.class);
        intent.putExtra("cfg", activity.config);
        // Request code 1 lets the activity recognise this screen's result when it returns; the
        // search screen finishes with result code 1 when a row is picked.
        activity.startActivityForResult(intent, 1); //塞出 搜索view
    }
}
