package com.bradeno.tradeowner.common.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中城市：高亮该格并记下，由"确定"按钮返回结果。
 */
class CityClickListener implements AdapterView.OnItemClickListener {
    final AddressForManagementActivity activity;
    final AddressForManagementActivity.CityAdapter adapter;

    CityClickListener(AddressForManagementActivity activity, AddressForManagementActivity.CityAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedCityIndex = position;
        activity.selectedCity = activity.cities.get(position);
        activity.cityView.setText(activity.selectedCity.getAddressName());
        activity.state = 2;
        adapter.notifyDataSetChanged();
    }
}
