package com.lannovio.bluetooth.manage;

// 搜索超时: 停止搜索
class ScanTimeoutTask implements Runnable {
	final BlueToothService service;

	ScanTimeoutTask(BlueToothService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.cancelDiscovery();
	}
}
