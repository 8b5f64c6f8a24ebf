/*
 * Activity that connects to a Bluetooth card reader and starts an ETC card read. On create it asks
 * the user to turn Bluetooth on if it is off. If a device name and MAC were saved in Preferences,
 * it reconnects that device; otherwise it runs a timed LE scan and lists matching devices in a
 * dialog. The saved name and MAC choose one of three connection paths, each setting
 * EtcSdkHelper.deviceType and ending in startCardRead on success or reportDeviceNotReady, which
 * tears down every kind of connection. Worker threads do the connecting and hand results back
 * through runOnUiThread, and picking a device in the dialog saves it for the next launch.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.recharge.BleRechargeClient;
import com.card.ble.CardService;
import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.resource.sdk.R;
import com.garvimex.mobile.util.MessageUtil;
import com.garvimex.mobile.util.Preferences;
import com.garvimex.mobile.widget.TipDialog;
import com.soldavan.cardsdk.AppContext;
import com.soldavan.cardsdk.DeviceInfo;
import com.soldavan.cardsdk.ObuService;

import etc.obu.data.ConnectStatus;
import etc.obu.service.OperationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取蓝牙设备功能类
 */
@SuppressLint("NewApi")
public class ReadETCBlueTooth extends BaseReadEtc {

	/**
	 * How long an LE scan runs before setScanning(false) stops it, and how long the discovery row
	 * in the device dialog waits before showing that nothing was found.
	 */
	private static final long SCAN_TIMEOUT_MS = 4000;
	/**
	 * Request code for the enable-Bluetooth prompt, matched again in onActivityResult.
	 */
	private static final int REQUEST_ENABLE_BT = 1001;

	private BluetoothAdapter bluetoothAdapter;
	TextView statusText;
	int mode;
	Handler handler = new Handler();

	String pendingText = "";

	/**
	 * MAC read from Preferences when the activity is created; empty means no device has been
	 * chosen yet, which sends initAdapter to scanning.
	 */
	String savedMac;

	boolean reading = false;
	boolean connecting = false;

	/**
	 * Set by AppContext.connect on the worker thread in connectDevice and read in its
	 * runOnUiThread callback; null there means the connection failed.
	 */
	DeviceInfo cardReader = null;
	/**
	 * Guards the CardService listener so onServiceReady starts connectDevice at most once per
	 * connectSavedDevice call.
	 */
	boolean connectRequested = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.read_etc);
		super.onCreate(savedInstanceState);

		setupTitleBar(true, false, true, "", R.drawable.bt_selector_bg, 0, 0,
				1);

		statusText = (TextView) findViewById(R.id.message);

		BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();
		savedMac = Preferences.getInstance(activityContext).getString(
				"blueToothDeviceMac", "");
		// initAdapter chooses between enabling Bluetooth, reconnecting and scanning, and registers
		// the broadcast receiver.
		initAdapter();
		statusText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Retry only reacts while the status text shows the failure prompt set after
				// discovery finds nothing; with no saved MAC the click does nothing.
				if (statusText.getText().toString().equals("读取失败，点此重试")) {
					// 有保存的蓝牙设备时直接再次连接
					if (!"".equals(savedMac)) {
						iconView.setVisibility(View.VISIBLE);
						hintView.setText("移动信联宝链接中,请确保信联宝已打开");
						connectSavedDevice();
					}
				}
			}
		});

	}

	/**
	 * Shows a TipDialog whose close button only dismisses it.
	 */
	final void showDeviceDialog() {
		final TipDialog dialog = new TipDialog(
				activityContext);
		dialog.closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});
		dialog.show();

	}

	/**
	 * 搜索蓝牙
	 * 
	 * @param isStart
	 */
	private void setScanning(boolean isStart) {
		// Starting clears earlier results, schedules an automatic stop after SCAN_TIMEOUT_MS,
		// starts the LE scan and opens a new DeviceDialog bound to the shared adapter; each call
		// creates a new dialog.
		if (isStart) {
			if (!devices.isEmpty()) {
				devices.clear();
			}
			handler.postDelayed(new Runnable() {
				public void run() {
					setScanning(false);
				}
			}, SCAN_TIMEOUT_MS);
			iconView.setVisibility(View.VISIBLE);
			hintView.setText("正在搜索设备");
			bluetoothAdapter.startLeScan(leScanCallback);
			// 搜到的设备在对话框中列出
			deviceDialog = new DeviceDialog(activityContext);
			deviceDialog.show();
		} else {
			// Mode 3 stops both the LE scan and classic discovery.
			stopScanOrDiscovery(3);
		}
	}

	/**
	 * Reached from the LE callback on the UI thread and from the ACTION_FOUND receiver; contains()
	 * drops a device already reported by either source, so each device is listed once before the
	 * adapter is refreshed.
	 */
	private void onDeviceFound(final BluetoothDevice device) {
		Log.i("garvimex", device.getName() + device.getAddress());
		if (device == null || !isCandidate(device))
			return;

		if (!devices.contains(device)) {
			Log.i("garvimex", device.getName() + device.getAddress());
			devices.add(device);
			deviceAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * A named device qualifies by either name test or by the second MAC test; a device without a
	 * name can qualify only by the two MAC tests.
	 */
	private boolean isCandidate(BluetoothDevice device) {
		if (device.getName() != null) {
			return matchesNameType1(device.getName())
					|| matchesMacType2(device.getAddress())
					|| matchesNameType2(device.getName());
		}
		return matchesMacType1(device.getAddress())
				|| matchesMacType2(device.getAddress());
	}

	private boolean matchesNameType1(String name) {
		return name.startsWith("");
	}

	/**
	 * Accepts a colon-separated six-part address whose first three parts are 37, 01 and 00, e.g.
	 * 37:01:00:AB:CD:EF passes while 37:01:01:AB:CD:EF does not; the comparison is exact string
	 * equality.
	 */
	private boolean matchesMacType1(String mac) {
		String[] parts = mac.split(":");
		if (parts.length == 6) {
			if (parts[0].equals("37") && parts[1].equals("01")
					&& parts[2].equals("00"))
				return true;
		}
		return false;
	}

	private boolean matchesNameType2(String name) {
		return name.startsWith("") || name.startsWith("");
	}

	/**
	 * Same six-part split as matchesMacType1, but only the first two parts are compared.
	 */
	private boolean matchesMacType2(String mac) {
		String[] parts = mac.split(":");
		if (parts.length == 6) {
			if (parts[0].equals("") && parts[1].equals("46"))
				return true;
		}
		return false;
	}

	/**
	 * 启动蓝牙服务
	 */
	final void initAdapter() {
		// Branch order matters: without an adapter the activity closes; a disabled adapter
		// triggers the enable prompt and the flow continues in onActivityResult; otherwise a saved
		// MAC leads to reconnecting and no saved MAC leads to scanning.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null) {
			MessageUtil.toast(activityContext, "");
			finish();
		} else if (!bluetoothAdapter.isEnabled()) {
			Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(intent, REQUEST_ENABLE_BT);
		} else if (bluetoothAdapter.isEnabled() && !"".equals(savedMac)) {
			iconView.setVisibility(View.VISIBLE);
			statusText.setText("");
			hintView.setText("移动信联宝链接中,请确保信联宝已打开");
			connectSavedDevice();
		} else {
			setScanning(true);
		}

		// The same receiver is registered for three actions on every branch, and the single
		// unregisterReceiver in onDestroy removes all three registrations.
		IntentFilter stateFilter = new IntentFilter(
				BluetoothAdapter.ACTION_STATE_CHANGED);
		registerReceiver(bluetoothReceiver, stateFilter);

		IntentFilter discoveryFilter = new IntentFilter(
				BluetoothDevice.ACTION_FOUND);
		registerReceiver(bluetoothReceiver, discoveryFilter);

		IntentFilter discoveryFinishedFilter = new IntentFilter(
				BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(bluetoothReceiver, discoveryFinishedFilter);
	}

	/**
	 * Reads the saved name and MAC again and falls back to scanning unless both are non-empty. The
	 * tests run in order: name type 2 uses the recharge client, MAC type 2 uses CardService, and
	 * name type 1 uses ObuService. When none of them matches, no connection is started.
	 */
	private void connectSavedDevice() {
		String blueDeviceName = Preferences.getInstance(activityContext)
				.getString("blueToothDeviceName", "");
		String blueDeviceMac = Preferences.getInstance(activityContext)
				.getString("blueToothDeviceMac", "");
		if (!"".equals(blueDeviceName) && !"".equals(blueDeviceMac)) {
			MessageUtil.log(""
					+ blueDeviceName + " " + blueDeviceMac);
			if (matchesNameType2(blueDeviceName)) {
				EtcSdkHelper.deviceType = "2";
				// The recharge client is created and reopened only once and is kept in
				// BaseApplication for later reads.
				if (BaseApplication.rechargeHelper == null) {
					BaseApplication.rechargeHelper = new BleRechargeClient(
							activityContext);
					BaseApplication.rechargeHelper.reopen();
				}
				MessageUtil.log("");
				// If services are already discovered, reading starts at once without reconnecting.
				if (BaseApplication.rechargeHelper.getConnectStatus() == ConnectStatus.SERVICES_DISCOVERED) {
					MessageUtil.log(""
							+ BaseApplication.rechargeHelper.getConnectStatus()
									.toString());
					startCardRead();
				} else {
					// connectAndDiscoverServices runs on a worker thread; the status is checked
					// again on the UI thread to choose between reading and the not-ready teardown.
					new Thread(new Runnable() {
						@Override
						public void run() {
							BaseApplication.rechargeHelper
									.connectAndDiscoverServices(
											ReadETCBlueTooth.this,
											blueDeviceName);
							// 连上后读卡, 如选中设备后一样
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (BaseApplication.rechargeHelper.getConnectStatus() == ConnectStatus.SERVICES_DISCOVERED)
										startCardRead();
									else
										reportDeviceNotReady();
								}
							});
						}
					}).start();
				}
			} else if (matchesMacType2(blueDeviceMac)) {
				EtcSdkHelper.deviceType = "4";
				BluetoothDevice device = bluetoothAdapter
						.getRemoteDevice(blueDeviceMac);
				// The CardService instance is obtained for this MAC; if the service is not ready
				// yet, the listener delays connectDevice until onServiceReady.
				BaseApplication.cardService = CardService
						.getInstance(blueDeviceMac);
				if (CardService.isReady()) {
					connectDevice(device);
				} else {
					// Cleared before the listener is installed so this attempt can connect once.
					connectRequested = false;
					BaseApplication.cardService.setListener(new CardService.Listener() {
						@Override
						public void onServiceReady() {
							if (!connectRequested) {
								connectRequested = true;
								connectDevice(device);
							}
						}
					});
				}

			} else if (matchesNameType1(blueDeviceName)) {
				EtcSdkHelper.deviceType = "5";
				BluetoothDevice bluetoothDevice = bluetoothAdapter
						.getRemoteDevice(blueDeviceMac);
				BaseApplication.obuService = ObuService.getInstance();
				// A code of "00" is treated as an OBU connection that already exists, so only the
				// reader connection is made; otherwise ConnectThread first connects the OBU with a
				// 5000 ms timeout.
				if ("00".equals(BaseApplication.obuService.getCode())) {
					connectDevice(bluetoothDevice);
				} else {
					new ConnectThread(bluetoothDevice, 5000).start();
				}
			}

		} else {
			setScanning(true);
		}
	}

	/**
	 * Clears the previous reader and connects through AppContext on a worker thread. On the UI
	 * thread it then reads if a reader came back and tears down if not. All three saved-device
	 * paths and a selection in the device dialog end here.
	 */
	private void connectDevice(BluetoothDevice device) {
		cardReader = null;
		connecting = true;
		statusText.setText("");
		new Thread(new Runnable() {

			@Override
			public void run() {
				cardReader = AppContext.getInstance().connect(device);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (cardReader != null)
							startCardRead();
						else
							reportDeviceNotReady();
					}
				});
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case REQUEST_ENABLE_BT:
			// A cancelled prompt closes the activity; enabling Bluetooth continues with the saved
			// device, or with a scan when none is saved.
			if (resultCode == Activity.RESULT_CANCELED) {
				finish();
			} else if (resultCode == Activity.RESULT_OK) {
				// 蓝牙已打开: 连接保存的设备，没有则搜索
				connectSavedDevice();
			}
		}
	}

	/**
	 * Marks a read as in progress and starts the AppContext read, passing a CardReadHandler bound
	 * to this activity to receive the results.
	 */
	final void startCardRead() {
		reading = true;
		MessageUtil.log("");
		iconView.setVisibility(View.VISIBLE);
		hintView.setText("");
		AppContext.getInstance().start(0, 0,
				new CardReadHandler(this));
	}

	/**
	 * Resets the status views and disconnects every kind of connection before logging the prompt.
	 */
	final void reportDeviceNotReady() {
		resetState();
		MessageUtil.log("请确认设备打开并且已接入卡片");
	}

	private void showMessage(String text) {
		new AlertDialog.Builder(activityContext).setTitle("").setMessage(text)
				.setPositiveButton("", null).show();
	}

	/**
	 * 停止搜索
	 * 
	 * @param mode
	 */
	private void stopScanOrDiscovery(int mode) {
		// Mode 1 stops the LE scan, 2 cancels classic discovery and 3 does both; the scan timeout,
		// the back key, onStop and the device dialog call this.
		if (mode == 1 || mode == 3) {
			bluetoothAdapter.stopLeScan(leScanCallback);
		}
		if (mode == 2 || mode == 3) {
			bluetoothAdapter.cancelDiscovery();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stopScanOrDiscovery(3);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Searching also stops whenever the activity is no longer visible, not only when the back
		// key is pressed.
		stopScanOrDiscovery(3);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The exception is swallowed so that destruction finishes even if the receiver is not
		// registered.
		try {
			unregisterReceiver(bluetoothReceiver);
		} catch (Exception ex) {
		}
	}

	/**
	 * Holds the three TextViews of a list row so getView skips the lookups when a row view is
	 * reused.
	 */
	class DeviceViewHolder {

		TextView index;
		TextView name;
		TextView address;
	}

	DeviceDialog deviceDialog;

	private DeviceAdapter deviceAdapter = new DeviceAdapter();

	/**
	 * Devices found by the LE scan and by classic discovery. The adapter shows one extra row after
	 * them, so list position devices.size() is that extra row.
	 */
	List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

	class DeviceDialog extends Dialog {
		Context context;

		public ListView deviceList;

		public DeviceDialog(Context context) {
			super(context, R.style.CustomDialog);
			setContentView(R.layout.dialog_blue_tooth);
			deviceList = (ListView) findViewById(R.id.deviceList);
			deviceList.setAdapter(deviceAdapter);
			deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The extra last row starts classic discovery instead of choosing a device,
					// with results arriving through ACTION_FOUND. If the list is still empty after
					// SCAN_TIMEOUT_MS, the failure prompt appears and discovery is cancelled.
					if (position == devices.size()) {
						stopScanOrDiscovery(3);
						startDiscovery();
						handler.postDelayed(new Runnable() {
							public void run() {
								if (devices.isEmpty()) {
									iconView.setVisibility(View.GONE);
									statusText.setText("读取失败，点此重试");
									hintView.setText("搜索不到设备，请打开设备重试");
									stopScanOrDiscovery(2);
								}
							}
						}, SCAN_TIMEOUT_MS);

					} else {
						// A chosen device stops all searching and closes the dialog. Its name and
						// MAC are stored under the keys that onCreate and connectSavedDevice read.
						stopScanOrDiscovery(3);
						DeviceDialog.this.dismiss();
						// 保存选中的设备，下次直接连接
						Preferences.getInstance(activityContext).putString("blueToothDeviceName", devices.get(position).getName());
						Preferences.getInstance(activityContext).putString("blueToothDeviceMac", devices.get(position).getAddress());
						connectDevice(devices.get(position));
					}
				}
			});
		}
	}

	/**
	 * 搜索新设备
	 */
	final void startDiscovery() {
		bluetoothAdapter.startDiscovery();
	}

	/**
	 * 将蓝牙号转成序列号
	 * 
	 * @param mac
	 * @return
	 */
	final String macToSerial(String mac) {
		MessageUtil.log(""
				+ mac);
		String[] parts = mac.split(":");
		if (parts.length != 6) {
			return "";
		}
		if (!parts[0].equals("") || !parts[1].equals("46")) {
			return "";
		}
		return "" + parts[3] + parts[4] + parts[5];
	}

	/**
	 * Disconnects each of the three connection kinds, each in its own guarded step so a missing or
	 * unready service is skipped, and then stops the AppContext session; exceptions are ignored so
	 * teardown keeps going.
	 */
	final void resetState() {
		statusText.setText("");
		iconView.setVisibility(View.GONE);
		disconnectCard();
		disconnectEtc();
		disconnectServices();
		reading = false;

		try {
			AppContext.getInstance().stop();
		} catch (Exception e) {
		}
	}

	private void disconnectCard() {
		try {
			// The disconnect itself runs on a DisconnectCardThread, not on the calling thread.
			if (BaseApplication.cardService != null & CardService.isReady()) {
				DisconnectCardThread task = new DisconnectCardThread(this);
				task.start();
			}
		} catch (Exception e) {
		}
	}

	private void disconnectEtc() {
		try {
			// If obuService is null, getCode() throws and the catch skips this step.
			if ("00".equals(BaseApplication.obuService.getCode())) {
				DisconnectEtcThread task = new DisconnectEtcThread(this);
				task.start();
			}
		} catch (Exception e) {
		}
	}

	private void disconnectServices() {
		try {
			if (BaseApplication.rechargeHelper.getConnectStatus() == ConnectStatus.SERVICES_DISCOVERED) {
				disconnectResource task = new disconnectResource(this);
				task.start();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 连接蓝牙
	 */
	class ConnectThread extends Thread {
		/**
		 * Connects the OBU on its own thread. resultCode stays -1 if connect throws or returns
		 * null, which leads to reportDeviceNotReady; a code of 0 continues with connectDevice on
		 * the UI thread.
		 */
		BluetoothDevice device = null;
		private int timeoutMs = 5000;
		int resultCode = -1;

		public ConnectThread(BluetoothDevice device, int timeoutMs) {
			super();
			this.device = device;
			this.timeoutMs = timeoutMs;
		}

		@Override
		public void run() {
			super.run();

			OperationResult result = null;
			try {
				result = BaseApplication.obuService.connect(device, timeoutMs);
			} catch (Exception e) {
				MessageUtil.log(e.toString());
			}
			if (result != null) {
				resultCode = result.getCode();
			}
			runOnUiThread(new Runnable() {
				public void run() {
					if (resultCode == 0) {
						connectDevice(device);
					} else {
						reportDeviceNotReady();
					}
				}
			});
		}
	}

	/**
	 * The adapter to show device list.
	 */
	private class DeviceAdapter extends BaseAdapter {
		/**
		 * A single holder field is reassigned on every getView call rather than kept per row.
		 */
		private DeviceViewHolder holder = null;

		@Override
		public int getCount() {
			// One more than the device count, for the manual-connect row that appears even when
			// nothing was found.
			return devices.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new DeviceViewHolder();
				convertView = LayoutInflater.from(activityContext).inflate(
						R.layout.device_list_item, null);
				holder.index = (TextView) convertView
						.findViewById(R.id.deviceListItemIndex);
				holder.name = (TextView) convertView
						.findViewById(R.id.deviceListItemName);
				holder.address = (TextView) convertView
						.findViewById(R.id.deviceListItemAddress);
				convertView.setTag(holder);
			} else {
				holder = (DeviceViewHolder) convertView.getTag();
			}

			BluetoothDevice device;
			String deviceName;

			// 最后一项用于按设备号连接
			if (position == devices.size()) {
				holder.name.setText("使用设备号连接");
				// With no devices found, the extra row also shows the no-devices hint in its
				// address line.
				if (devices.size() == 0) {
					holder.address.setText("未搜索到设备");
				}
				holder.index.setText("");
				return convertView;
			}
			device = devices.get(position);
			// Rows are numbered from 1, so position 0 shows "1:".
			holder.index.setText("" + (position + 1) + ":");
			holder.address.setText(device.getAddress());

			deviceName = device.getName();

			// A device without a name shows a serial derived from its MAC, which is empty for
			// addresses that macToSerial rejects.
			if (deviceName == null)
				deviceName = macToSerial(device.getAddress());
			holder.name.setText(deviceName);

			return convertView;
		}
	}

	/**
	 * Handles the three registered actions: ACTION_FOUND feeds candidates to onDeviceFound,
	 * discovery-finished cancels discovery, and STATE_ON restarts discovery only when mode is 2.
	 */
	private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				// The state is read from the adapter itself, not from the intent extra.
				switch (bluetoothAdapter.getState()) {

				case BluetoothAdapter.STATE_ON:
					if (mode == 2) {
						startDiscovery();
					}
					break;

				case BluetoothAdapter.STATE_OFF:
					break;
				}
			} else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (device != null && isCandidate(device)) {
					onDeviceFound(device);
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
					.equals(action)) {
				stopScanOrDiscovery(2);
			}
		}
	};

	/**
	 * LE results arrive off the UI thread and are posted to it, because onDeviceFound changes the
	 * list and notifies the adapter.
	 */
	private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi,
				byte[] scanRecord) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onDeviceFound(device);
				}
			});
		}
	};
}
