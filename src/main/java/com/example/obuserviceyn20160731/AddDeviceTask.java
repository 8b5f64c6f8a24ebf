package com.example.obuserviceyn20160731;

import etc.obu.service.ScanDevice;

/**
 * 设备加入列表(在界面线程)
 */
class AddDeviceTask implements Runnable {

	final MainActivity activity;
	private final ScanDevice device;

	AddDeviceTask(MainActivity activity, ScanDevice device) {
		this.activity = activity;
		this.device = device;
	}

	@Override
	public void run() {
		activity.foundDevices.add(device);
		activity.deviceAdapter.add(device);
	}
}
