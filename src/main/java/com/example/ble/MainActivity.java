/*
 * Runs a Bluetooth recharge test screen. onCreate leaves at once when the device has no Bluetooth
 * adapter; otherwise it binds the layout's buttons to small listener classes and opens a
 * BleRechargeClient, which those listeners share through package-visible fields. onResume and the
 * connect listener both ask the system to enable Bluetooth with the same request code, and
 * onActivityResult closes the screen if the user refuses. Back presses go through an exit
 * confirmation dialog instead of leaving directly.
 */
package com.example.ble;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.recharge.BleRechargeClient;
import com.tencent.mm.openapi.R;

public class MainActivity extends Activity{
	
	/**
	 * Package-visible because ConnectClickListener reads its label to choose between connecting
	 * and disconnecting.
	 */
	Button connectButton;
	private Button decodeFailedButton;
	private Button decodeSucceededButton;
	private Button readCardButton;
	/**
	 * Written by ReadCardClickListener with the outcome of each card read.
	 */
	TextView statusView;
	
	/**
	 * Stays null when onCreate finishes early for lack of an adapter, which is why onDestroy
	 * checks it before stopping the search.
	 */
	BleRechargeClient obuService = null;
	
	public static final String logTag = "bleTest";

	Context context = null;

	/* bluetooth defines */
	BluetoothAdapter bluetoothAdapter = null;

	/* request codes */
	private static final int REQUEST_ENABLE_CODE = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null) {
			Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
			// Calling finish() inside onCreate keeps the activity from reaching onResume, whose
			// isEnabled() call needs a non-null adapter; the return skips the view wiring below.
			finish();
			return;
		} else {
			connectButton = (Button)findViewById(com.galdezo.chlogistics.phone.R.id.decode);
			decodeFailedButton = (Button)findViewById(com.galdezo.chlogistics.phone.R.id.decode_failed);
			decodeSucceededButton = (Button)findViewById(com.galdezo.chlogistics.phone.R.id.decode_succeeded);
			readCardButton = (Button)findViewById(com.galdezo.chlogistics.phone.R.id.encode_failed);
			statusView = (TextView)findViewById(com.galdezo.chlogistics.phone.R.id.encode_succeeded);
			obuService = new BleRechargeClient(this);
			// The client is created and reopened before any listener that uses it is attached, so
			// no click can reach obuService while it is still null.
			obuService.reopen();
			connectButton.setOnClickListener(new ConnectClickListener(this));
			readCardButton.setOnClickListener(new ReadCardClickListener(this));
			decodeFailedButton.setOnClickListener(new IdleClickListener(this));
			decodeSucceededButton.setOnClickListener(new PlaceholderClickListener(this));
		}
		
	}
	/**
	 * Blocks the calling thread; an interrupt cuts the wait short and is only printed.
	 */
	private void sleep(long time){
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	public void onDestroy() {
		super.onDestroy();
		if (obuService != null) {
			obuService.stopSearch();
		}
	}

	public void onResume() {
		super.onResume();
		/* check BT is on */
		if (!bluetoothAdapter.isEnabled()) {
			// Runs on every resume, so turning Bluetooth off while away prompts again when the
			// user returns.
			Log.i(logTag, "onResume - BT not enabled yet");
			Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(intent, REQUEST_ENABLE_CODE);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_ENABLE_CODE:
			// Any result other than RESULT_OK, including a cancel, closes the activity instead of
			// leaving it with Bluetooth off.
			if (resultCode == Activity.RESULT_OK) {
				Toast.makeText(this, "Bluetooth has turned on ", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "Problem in BT Turning ON ", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			break;
		// Other request codes are only logged; this activity starts no other activity for a
		// result.
		default:
			Log.e(logTag, "wrong request code");
			break;
		}
	}

	private void showToast(String msg) {
		Toast.makeText(MainActivity.this, msg, Toast.LENGTH_LONG).show();
	}

	
	public void onBackPressed() {
		// Replaces the default back behaviour. OK finishes through ExitDialogListener, and the
		// null cancel listener lets the dialog simply dismiss itself.
		new AlertDialog.Builder(MainActivity.this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle("Exit")
		.setMessage("Do you want to exit?")
		.setPositiveButton(android.R.string.ok, new ExitDialogListener(this))
		.setNegativeButton(android.R.string.cancel, null)
		.show();
	}

	
}
