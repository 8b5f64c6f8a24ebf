package com.example.obuserviceyn20160731;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点选列表中的设备: 记为要连接的设备
 */
class DeviceItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	DeviceItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedDevice = activity.deviceAdapter.getItem(position).getDevice();
		activity.showResult("已选择 " + activity.selectedDevice.getName());
	}
}
