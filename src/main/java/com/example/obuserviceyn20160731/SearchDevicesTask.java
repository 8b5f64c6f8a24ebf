/*
 * Runs a device search on the background thread that ButtonClickListener starts, reaching
 * MainActivity through that listener's activity field. searchDevices fills a local list, with
 * 4000L as its last argument. On code 0 the on-screen list is refilled with each device and a
 * completion message is posted; otherwise the error message is logged and shown.
 */
package com.example.obuserviceyn20160731;

import android.util.Log;

import etc.obu.service.OperationResult;
import etc.obu.service.ScanDevice;

import java.util.ArrayList;
import java.util.List;

class SearchDevicesTask implements
		Runnable {

	final ButtonClickListener activity;

	SearchDevicesTask(ButtonClickListener activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<ScanDevice> devices = new ArrayList<ScanDevice>();
		activity.activity.showResult("正在搜索，请稍候");
		OperationResult result = activity.activity.obuService.searchDevices(
				0, devices, 4000L);
		if (result.getCode() == 0) {
			// Cleared again so that the list holds only this search's results, even if entries
			// were added after the click.
			activity.activity.clearDeviceList();
			for (ScanDevice device : devices) {
				activity.activity.addDevice(device);
			}
			activity.activity.postUiMessage("搜索完成");
		} else {
			Log.e("搜索列表", result.getMessage() + "");
			activity.activity.showResult(result.getMessage());
		}
	}
}
