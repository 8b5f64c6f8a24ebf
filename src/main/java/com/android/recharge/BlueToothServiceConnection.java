/*
 * Hands the bound service to the controller: on connection it stores the local BlueToothService
 * instance in the controller and initializes it, and on disconnection it clears that reference so
 * the controller's readiness checks fail.
 */
package com.android.recharge;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.lannovio.bluetooth.manage.BlueToothService;

class BlueToothServiceConnection implements ServiceConnection {
	final RechargeBluetoothController controller;

	BlueToothServiceConnection(RechargeBluetoothController controller) {
		this.controller = controller;
	}

	@Override
	public void onServiceConnected(ComponentName componentName, IBinder service) {
		controller.service = ((BlueToothService.LocalBinder) service)
				.getService();
		Log.e("mServiceConnection", "onServiceConnected mService= "
				+ controller.service);
		// A failed initialize is only logged, and controller.service stays set, so later calls
		// still pass the null check in isBluetoothReady.
		if (!controller.service.initialize()) {
			Log.i("mServiceConnection", "Unable to initialize Bluetooth");
		}

	}

	@Override
	public void onServiceDisconnected(ComponentName classname) {
		controller.service = null;

	}
}
