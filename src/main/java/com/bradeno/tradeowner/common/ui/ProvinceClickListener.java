package com.bradeno.tradeowner.common.ui;

import android.view.View;
import android.widget.AdapterView;

class ProvinceClickListener implements AdapterView.OnItemClickListener {
    final AddressForManagementActivity activity;

    ProvinceClickListener(AddressForManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectProvince(position);
    }
}
