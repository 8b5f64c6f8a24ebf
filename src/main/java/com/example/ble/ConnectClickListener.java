/*
 * Handles the connect button of the Bluetooth recharge screen. If Bluetooth is off, it asks the
 * system to turn it on. Otherwise the button's current label chooses between checking the
 * connection and disconnecting the BleRechargeClient that the activity holds.
 */
package com.example.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.util.Log;
import android.view.View;

class ConnectClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	ConnectClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// While the adapter is off, a click only requests enabling and no connection work is
		// started.
		if (!activity.bluetoothAdapter.isEnabled()) {
			Log.v("BluetoothAdapter", "BluetoothAdapter.ACTION_REQUEST_ENABLE");
			Intent enableBtIntent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			// 2 is the same value as MainActivity's REQUEST_ENABLE_CODE, so the user's answer
			// reaches its onActivityResult, which closes the screen on refusal.
			activity.startActivityForResult(enableBtIntent, 2);
		} else {
		/* check if we are connected */
			if (activity.connectButton.getText().equals("Connect")) {
				// Reached only when the label is exactly "Connect"; any other text takes the
				// disconnect branch.
				Log.v("btnConnect", "clickbtnConnect");
				activity.obuService.checkConnection();
			} else {
				if (activity.obuService != null) {
					activity.obuService.disconnectService();
				}
			}
		}
	}
}
