package com.example.obuserviceyn20160731;

/**
 * 清空设备列表(在界面线程)
 */
class ClearDevicesTask implements Runnable {

	final MainActivity activity;

	ClearDevicesTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.foundDevices.clear();
		activity.deviceAdapter.clear();
	}
}
