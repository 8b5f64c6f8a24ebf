/*
 * Runs a bound Android service that scans for Bluetooth LE card readers, opens one GATT
 * connection, and offers card operations that route to a protocol class chosen by
 * BluetoothCardManager.connectionType. Bytes that arrive on the notify characteristic go to
 * BluetoothCardManager.transmit, and some of its return codes become local broadcasts about card
 * or tamper changes. setArea switches the static service and characteristic UUIDs, so it must run
 * before enableNotifications or writeData look up their characteristics. The card, tamper and
 * flash monitors share one background PollThread, driven by bits in pollFlags, which polls while
 * connectionState is STATE_CONNECTED. Each int-returning card operation returns -4 when not
 * connected.
 */
package com.lannovio.bluetooth.manage;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import etc.obu.data.CardConsumeRecord;
import etc.obu.data.CardInformation;
import etc.obu.data.CardOwner;
import etc.obu.data.CardTransactionRecord;
import etc.obu.data.CommandItem;
import etc.obu.data.DeviceInfo;
import etc.obu.data.ScanDevice;
import etc.obu.data.OperationResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Keeps one GATT client in bluetoothGatt; connect moves connectionState to STATE_CONNECTING, and
 * the card operations and PollThread act only when it equals STATE_CONNECTED.
 */
@SuppressLint("NewApi")
public class BlueToothService extends Service implements BleApi {

	static final String                  TAG                              = BlueToothService.class.getSimpleName();
	private static final int             STATE_DISCONNECTED               = 0;
	private static final int             STATE_CONNECTING                 = 1;
	private static final int             STATE_CONNECTED                  = 2;
	/**
	 * Descriptor that enableNotifications writes on the notify characteristic to turn on
	 * notifications or indications.
	 */
	private static UUID                  CLIENT_CONFIG_UUID               = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	/**
	 * These three UUIDs are not final: setArea swaps them between the FF12/FF01/FF02 set and the
	 * FEE7/FEC7/FEC8 set, and because they are static the choice is shared by every instance.
	 */
	private static UUID                  SERVICE_UUID                     = UUID.fromString("0000FF12-0000-1000-8000-00805f9b34fb");
	private static UUID                  WRITE_CHARACTERISTIC_UUID        = UUID.fromString("0000FF01-0000-1000-8000-00805f9b34fb");
	private static UUID                  NOTIFY_CHARACTERISTIC_UUID       = UUID.fromString("0000FF02-0000-1000-8000-00805f9b34fb");
	/**
	 * These actions go out only through LocalBroadcastManager, so receivers must be registered in
	 * this process; card change, tamper change and stop flash carry a string in EXTRA_DATA.
	 */
	public final static String           ACTION_GATT_CONNECTED            = "com.bluetooth.manage.ACTION_GATT_CONNECTED";
	public final static String           ACTION_GATT_DISCONNECTED         = "com.bluetooth.manage.ACTION_GATT_DISCONNECTED";
	public final static String           ACTION_GATT_SERVICES_DISCOVERED  = "com.bluetooth.manage.ACTION_GATT_SERVICES_DISCOVERED";
	public final static String           ACTION_DATA_AVAILABLE            = "com.bluetooth.manage.ACTION_DATA_AVAILABLE";
	public final static String           EXTRA_DATA                       = "com.bluetooth.manage.EXTRA_DATA";
	public final static String           RSSI_DATA                        = "com.bluetooth.manage.RSSI_DATA";
	public final static String           DEVICE_DOES_NOT_SUPPORT_UART     = "com.bluetooth.manage.DEVICE_DOES_NOT_SUPPORT_UART";
	public final static String           ACTION_NOT_FIND_DEVICE           = "com.bluetooth.manage.ACTION_NOT_FIND_DEVICE";
	public final static String           ACTION_FIND_DEVICE               = "com.bluetooth.manage.ACTION_FIND_DEVICE";
	public final static String           ACTION_START_SCAN                = "com.bluetooth.manage.ACTION_START_SCAN";
	public final static String           ACTION_STOP_SCAN                 = "com.bluetooth.manage.ACTION_STOP_SCAN";
	public final static String           ACTION_CARD_CHANGE               = "com.bluetooth.manage.ACTION_CARD_CHANGE";
	public final static String           ACTION_TAMPER_CHANGE             = "com.bluetooth.manage.ACTION_TAMPER_CHANGE";
	public final static String           ACTION_STOP_FLASH                = "com.bluetooth.manage.ACTION_STOP_FLASH";
	BluetoothAdapter                     bluetoothAdapter                 = null;
	BluetoothGatt                        bluetoothGatt                    = null;
	int                                  connectionState                  = STATE_DISCONNECTED;
	/**
	 * Set by connect, cleared by close, and read by updateDeviceInfo.
	 */
	private String                       deviceAddress;
	private String                       deviceName;
	/**
	 * Scan length in milliseconds; startDiscovery sets it to a value from 2000 to 50000 or falls
	 * back to 10000.
	 */
	private long                         scanTimeout                      = 10000;
	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that
	 * constructs the service; the scan timeout runs there.
	 */
	private Handler                      handler                          = new Handler();
	/**
	 * Created only in initialize, so sendCommand, sendCommands and scanning need a successful
	 * initialize first.
	 */
	CommandQueue                         commandQueue;

	/**
	 * Guards scanLeDevice: a second start posts no second timeout, and a stop while idle does
	 * nothing.
	 */
	boolean                              scanning                         = false;

	/**
	 * Sleep between PollThread rounds in milliseconds; setCardMonitor keeps it between 1000 and
	 * 120000.
	 */
	private int                          pollInterval                     = 1000;
	private Thread                       pollThread                       = null;
	/**
	 * Bit 0x1 enables card polling, 0x2 tamper polling and 0x4 flash polling. Writers change it
	 * inside synchronized on this service, and volatile lets PollThread see each change on its
	 * next round.
	 */
	private volatile int                 pollFlags                        = 0;
	private TamperListener               tamperListener                   = null;
	private FlashListener                flashListener                    = null;
	private CardListener                 cardListener                     = null;
	private final BluetoothGattCallback  gattCallback                     = new GattEventHandler(this);
	private final IBinder                binder                           = new LocalBinder();

	/**
	 * Hands bound clients in the same process the service instance itself, so they call its
	 * methods directly.
	 */
	public class LocalBinder extends Binder {
		public BlueToothService getService() {
			return BlueToothService.this;
		}
	}

	Runnable                             scanTimeoutRunnable;
	BluetoothAdapter.LeScanCallback      leScanCallback;

	/**
	 * Both the scan callback and the timeout task get this instance, so scan results and timeouts
	 * reach back into this service's state.
	 */
	public BlueToothService() {
		leScanCallback = new LeScanListener(this);

		scanTimeoutRunnable = new ScanTimeoutTask(this);
	}

	/**
	 * Passes aId to CardUtils.setArea, then picks the UUID set from
	 * BluetoothCardManager.connectionType as it stands after that call, not from aId: types 2, 3
	 * and 4 get FEE7/FEC7/FEC8, and any other type gets FF12/FF01/FF02.
	 */
	public void setArea(int aId) {
		CardUtils.setArea(aId);
		if ((BluetoothCardManager.connectionType == 2) || (BluetoothCardManager.connectionType == 3) || (BluetoothCardManager.connectionType == 4)) {
			SERVICE_UUID = UUID.fromString("0000FEE7-0000-1000-8000-00805f9b34fb");
			WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000FEC7-0000-1000-8000-00805f9b34fb");
			NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("0000FEC8-0000-1000-8000-00805f9b34fb");
		} else {
			SERVICE_UUID = UUID.fromString("0000FF12-0000-1000-8000-00805f9b34fb");
			WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000FF01-0000-1000-8000-00805f9b34fb");
			NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("0000FF02-0000-1000-8000-00805f9b34fb");
		}
		HexUtils.logDebug("BleApi.mAreaFlag = " + BluetoothCardManager.connectionType);
	}

	/**
	 * Builds a bit mask from the discovered services: a device with both FEE7 and FF12 gives 0x3,
	 * only FF12 gives 0x1, and neither, or no gatt, gives 0.
	 */
	@SuppressLint("NewApi")
	private int getServiceFlags() {
		int flags = 0;
		List<BluetoothGattService> services = getGattServices();
		if (services != null) {
			UUID fee7Uuid = UUID.fromString("0000FEE7-0000-1000-8000-00805f9b34fb");
			UUID ff12Uuid = UUID.fromString("0000FF12-0000-1000-8000-00805f9b34fb");
			flags = 0;
			for (BluetoothGattService service : services) {
				HexUtils.logDebug("UUID = " + service.getUuid());
				if (service.getUuid().equals(fee7Uuid))
					flags |= 0x2;
				else if (service.getUuid().equals(ff12Uuid))
					flags |= 0x1;
			}
		}
		return flags;
	}

	/**
	 * First reapplies the current connectionType, then corrects it from what the device offers:
	 * flags 1 with type 2 calls setArea(1), and flags 2 with type 1 calls setArea(2). Flags 0 or
	 * 3, or types other than 1 and 2, keep the first choice. Services must already be discovered,
	 * because getServiceFlags reads them from bluetoothGatt.
	 */
	final void selectDeviceArea() {
		HexUtils.logDebug("selectDeviceArea:");
		setArea(BluetoothCardManager.connectionType);
		int flags = getServiceFlags();
		if (flags != 0) {
			if ((flags == 1) && (BluetoothCardManager.connectionType == 2))
				setArea(1);
			if ((flags == 2) && (BluetoothCardManager.connectionType == 1))
				setArea(2);
			HexUtils.logDebug("Area = " + BluetoothCardManager.connectionType);
		}
	}

	/**
	 * Debug aid only; prints each discovered service UUID and does nothing when no gatt exists.
	 */
	private void logAllServices() {
		List<BluetoothGattService> services = getGattServices();
		if (services != null) {
			HexUtils.logDebug("list all services:");
			Iterator<BluetoothGattService> iterator = services.iterator();
			while (iterator.hasNext())
				HexUtils.logDebug("UUID = " + iterator.next().getUuid());
		}
	}

	/**
	 * Sends an action with no extras; broadcastData is the variant that adds EXTRA_DATA.
	 */
	final void broadcastAction(String action) {
		Intent intent = new Intent(action);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * Ignores any characteristic other than the current NOTIFY_CHARACTERISTIC_UUID, and ignores
	 * null or empty values. Non-empty bytes go to BluetoothCardManager.transmit. A result of 3 or
	 * 4 broadcasts ACTION_CARD_CHANGE with "1" or "0", 5 or 6 broadcasts ACTION_TAMPER_CHANGE with
	 * "1" or "0", and any other result sends nothing.
	 */
	void handleNotification(String action, BluetoothGattCharacteristic characteristic) {
		if (NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
			final byte[] rxBytes = characteristic.getValue();
			if ((rxBytes != null) && (rxBytes.length > 0)) {
				int localtatus = BluetoothCardManager.transmit(rxBytes);
				if (localtatus == 3) {
					broadcastData(ACTION_CARD_CHANGE, "1");
				} else if (localtatus == 4) {
					broadcastData(ACTION_CARD_CHANGE, "0");
				} else if (localtatus == 5) {
					broadcastData(ACTION_TAMPER_CHANGE, "1");
				} else if (localtatus == 6) {
					broadcastData(ACTION_TAMPER_CHANGE, "0");
				}
			}
		}
	}

	private void broadcastData(String action, final String data) {
		final Intent intent = new Intent(action);
		intent.putExtra(EXTRA_DATA, data);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/**
	 * Must run before scanning, connecting or sending. It returns false and leaves commandQueue
	 * null when the device has no Bluetooth adapter.
	 */
	@Override
	public boolean initialize() {
		boolean result = true;
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null) {
    		Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
    		result = false;
    	} else {
            commandQueue = new CommandQueue();
    	}
		return result;
	}

	/**
	 * Resolves the stored address through the adapter and saves the device name and address with
	 * CardUtils.saveDeviceInfo. It does nothing after close, because close clears deviceAddress.
	 */
	final void updateDeviceInfo() {
		if (deviceAddress != null) {
			BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
			if (device == null) {
				Log.w(TAG, "Device not found.  Unable to connect.");
			} else {
				deviceAddress = device.getAddress();
				deviceName = device.getName();
				CardUtils.saveDeviceInfo(deviceName, deviceAddress);
			}
		}
	}

	/**
	 * Only adds the string to commandQueue; sending happens wherever the queue is drained.
	 */
	public void sendCommand(String command) {
		commandQueue.enqueue(command);
	}

	/**
	 * 把搜索到的设备加进list; 有设备时为true
	 */
	public boolean collectDevices(List<DeviceInfo> list) {
		// When commandQueue is null it returns false and adds nothing. Otherwise it copies each
		// ScanDevice that enqueueAll leaves in found into a new DeviceInfo appended to list, and
		// returns enqueueAll's result.
		List<ScanDevice> found = new ArrayList<ScanDevice>();
		boolean any = commandQueue != null && commandQueue.enqueueAll(found);
		for (ScanDevice d : found) {
			DeviceInfo info = new DeviceInfo();
			info.deviceName = d.getName();
			info.deviceAddress = d.getAddress();
			info.rssi = d.getRssi();
			list.add(info);
		}
		return any;
	}

	/**
	 * Hands the list to commandQueue.enqueueAll and returns its result.
	 */
	public boolean sendCommands(List<ScanDevice> command) {
		return commandQueue.enqueueAll(command);
	}

	/**
	 * Starting posts the timeout first, empties commandQueue and then begins the scan; stopping
	 * removes a pending timeout so it cannot fire after a manual stop. Each change is broadcast as
	 * ACTION_START_SCAN or ACTION_STOP_SCAN.
	 */
	private void scanLeDevice(boolean enable) {

		Log.i(TAG, "scanLeDevice: enable = " + enable);
		Log.i(TAG, "scanLeDevice: mScanning = " + scanning);
		if (enable) {
			if (!scanning) {
				handler.postDelayed(scanTimeoutRunnable, scanTimeout);
				HexUtils.logDebug("mBluetoothAdapter.startLeScan");
				commandQueue.clear();
				scanning = true;
				bluetoothAdapter.startLeScan(leScanCallback);
				broadcastAction(ACTION_START_SCAN);
			}
		} else if (scanning) {
			HexUtils.logDebug("mBluetoothAdapter.stopLeScan");
			handler.removeCallbacks(scanTimeoutRunnable);
			scanning = false;
			bluetoothAdapter.stopLeScan(leScanCallback);
			broadcastAction(ACTION_STOP_SCAN);
		}
	}

	@Override
	public boolean cancelDiscovery() {
		// Returns true whenever an adapter exists, even if no scan was running, because
		// scanLeDevice(false) then does nothing.
		Log.i(TAG, "cancelDiscovery");
		boolean isOk = false;
		if (bluetoothAdapter == null) {
			Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
		} else {
			scanLeDevice(false);
			isOk = true;
		}
		return isOk;
	}

	/**
	 * 超时时间,由参数带入毫秒，设置范围为2秒到50秒期间.包含2秒,50秒
	 * 
	 */
	@Override
	public boolean startDiscovery(long timeout) {
		// Example: timeout 1500 or 60000 scans for 10000 ms, while 2000, 30000 and 50000 are kept
		// as given. It still returns true when a scan is already running, and that scan keeps its
		// original timeout.
		Log.i(TAG, "startDiscovery");
		boolean isOk = true;
		if (bluetoothAdapter == null) {
			Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
			isOk = false;
		} else {
			if ((timeout < 2000) || (timeout > 50000)) {
				// 超出超时设置，默认10秒
				scanTimeout = 10000;
			} else {
				scanTimeout = timeout;
			}
			scanLeDevice(true);
		}
		return isOk;
	}

	@Override
	public boolean connect(String address) {
		// True means a connection attempt has started, not that the link is up.
		boolean result = false;
		if ((bluetoothAdapter == null) || (address == null)) {
			Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
		} else {
			BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
			if (device == null) {
				Log.w(TAG, "Device not found.  Unable to connect.");
			} else {
				// Closes any earlier client so only one BluetoothGatt holds resources.
				if (bluetoothGatt != null) {
					bluetoothGatt.close();
				}
				// With autoConnect false this is a direct attempt, and results come back through
				// gattCallback.
				bluetoothGatt = device.connectGatt(this, false, gattCallback);
				Log.i(TAG, "Trying to create a new connection.");
				deviceAddress = address;
				connectionState = STATE_CONNECTING;
				result = true;
			}
		}
		return result;
	}

	@Override
	public void disconnect() {
		// Only asks for the link to drop; the BluetoothGatt stays in bluetoothGatt until close or
		// the next connect releases it.
		if ((bluetoothAdapter == null) || (bluetoothGatt == null)) {
			Log.w(TAG, "BluetoothAdapter not initialized");
		} else {
			if (connectionState == STATE_CONNECTED) {
				BluetoothCardManager.isConnected();
			}
			bluetoothGatt.disconnect();
		}
	}

	@Override
	public void close() {
		// Clears the address too, so updateDeviceInfo has nothing to resolve afterwards.
		deviceAddress = null;
		if (bluetoothGatt != null) {
			HexUtils.logDebug("mBluetoothGatt closed");
			bluetoothGatt.close();
			bluetoothGatt = null;
		}
	}

	/**
	 * The value arrives later through gattCallback, not as a return value.
	 */
	public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
		if ((bluetoothAdapter == null) || (bluetoothGatt == null)) {
			Log.w(TAG, "BluetoothAdapter not initialized");
		} else {
			bluetoothGatt.readCharacteristic(characteristic);
		}
	}

	/**
	 * Needs a non-null bluetoothGatt with discovered services. It looks up the service and both
	 * characteristics by the UUIDs setArea chose; a missing one broadcasts
	 * DEVICE_DOES_NOT_SUPPORT_UART and returns false. True means the descriptor write was issued,
	 * before the device confirms it.
	 */
	public boolean enableNotifications() {
		boolean retval = false;
		BluetoothGattService service = bluetoothGatt.getService(SERVICE_UUID);
		if (null == service) {
			logError("Rx service not found!");
			broadcastAction(DEVICE_DOES_NOT_SUPPORT_UART);
		} else {
			BluetoothGattCharacteristic writeCharacteristic = service.getCharacteristic(WRITE_CHARACTERISTIC_UUID);
			if (null == writeCharacteristic) {
				logError("Tx charateristic not found!");
				broadcastAction(DEVICE_DOES_NOT_SUPPORT_UART);
			} else {
				bluetoothGatt.setCharacteristicNotification(writeCharacteristic, true);
				BluetoothGattCharacteristic notifyCharacteristic = service.getCharacteristic(NOTIFY_CHARACTERISTIC_UUID);
				if (null == notifyCharacteristic) {
					logError("Tx charateristic not found!");
					broadcastAction(DEVICE_DOES_NOT_SUPPORT_UART);
				} else {
					bluetoothGatt.setCharacteristicNotification(notifyCharacteristic, true);
					BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(CLIENT_CONFIG_UUID);
					// Types 2, 3 and 4, which use the FEE7 set, subscribe with indications; the
					// other types use notifications. Writing the descriptor is what makes the
					// remote side start sending.
					if ((BluetoothCardManager.connectionType == 2) || (BluetoothCardManager.connectionType == 3) || (BluetoothCardManager.connectionType == 4))
						descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
					else
						descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					bluetoothGatt.writeDescriptor(descriptor);
					retval = true;
				}
			}
		}
		return retval;
	}

	/**
	 * Sends data as one characteristic write. The logged boolean only says whether the write was
	 * started; the outcome comes back through the GATT callback.
	 */
	public void writeData(byte[] data) {
		BluetoothGattService service = bluetoothGatt.getService(SERVICE_UUID);
		logError("mBluetoothGatt null" + bluetoothGatt);
		if (null == service) {
			logError("Rx service not found!");
			broadcastAction(DEVICE_DOES_NOT_SUPPORT_UART);
		} else {
			BluetoothGattCharacteristic writeCharacteristic = service.getCharacteristic(WRITE_CHARACTERISTIC_UUID);
			if (null == writeCharacteristic) {
				logError("Rx charateristic not found!");
				broadcastAction(DEVICE_DOES_NOT_SUPPORT_UART);
			} else {
				writeCharacteristic.setValue(data);
				boolean result = bluetoothGatt.writeCharacteristic(writeCharacteristic);
				Log.d(TAG, "write TXchar - status=" + result);
			}
		}
	}

	private void logError(String msg) {
		Log.e(TAG, msg);
	}

	/**
	 * Returns null when not connected, which getServiceFlags and logAllServices both check for.
	 */
	public List<BluetoothGattService> getGattServices() {
		if (bluetoothGatt == null)
			return null;
		return this.bluetoothGatt.getServices();
	}

	/**
	 * Needs a non-null bluetoothGatt; the RSSI value itself arrives through the GATT callback.
	 */
	public void requestRssi() {
		if (bluetoothGatt.readRemoteRssi())
			Log.v("RSSI", "the RSSI value has been requested successfully");
		else
			Log.v("RSSI", "the RSSI value has been requested unsuccessfully");
	}

	@Override
	public String getVersion() {
		// Returns null when not connected. Type 0 first runs Area0Protocol.checkStatus and returns
		// null if it fails; types 1 and 3 use Area1Protocol, type 2 uses Area2Protocol, and other
		// types read a serial number through BleCommandClient.
		String version = null;
		if (connectionState == STATE_CONNECTED) {
			if (BluetoothCardManager.connectionType == 0) {
				if (!Area0Protocol.checkStatus((byte) 0))
					return version;
				version = Area0Protocol.readVersion();
			} else if ((BluetoothCardManager.connectionType == 1) || (BluetoothCardManager.connectionType == 3)) {
				version = Area1Protocol.readVersion();
			} else if (BluetoothCardManager.connectionType == 2) {
				version = Area2Protocol.readVersion();
			} else {
				version = BleCommandClient.readSerialNumber();
			}
			HexUtils.logInfo("获取版本：" + version);
		}
		return version;
	}

	@Override
	public String getFirmwareVersion() {
		// Returns the string from BluetoothCardManager.readCardUid when connected, otherwise null.
		String ver = null;
		if (connectionState == STATE_CONNECTED) {
			ver = BluetoothCardManager.readCardUid();
			HexUtils.logInfo("获取版本：" + ver);
		}
		return ver;
	}

	@Override
	public void configure(int[] segNos) {
		// Passes the array to BluetoothCardManager unchanged, with no connection check.
		BluetoothCardManager.setSegmentNos(segNos);
	}

	@Override
	public int executeCommand(boolean inApdu, byte areaId, byte[] cmd, int cmdLen, byte[] res) {
		// Routes by connectionType the same way getVersion does; inApdu and areaId reach only the
		// type 0 path, and the result is the protocol's status or -4 when not connected.
		int status = 0;
		if (connectionState == STATE_CONNECTED) {
			if (BluetoothCardManager.connectionType == 0)
				status = Area0Protocol.executeCommand(inApdu, areaId, cmd, cmdLen, res);
			else if ((BluetoothCardManager.connectionType == 1) || (BluetoothCardManager.connectionType == 3))
				status = Area1Protocol.doCommand(cmd, cmdLen, res);
			else if (BluetoothCardManager.connectionType == 2)
				status = Area2Protocol.doCommand(cmd, cmdLen, res);
			else
				status = BleCommandClient.doCommand(cmd, cmdLen, res);
		}
		else {
			status = -4;
		}
		return status;
	}

	@Override
	public int submitRequest(CardData request) {
		// Delegates to BluetoothCardManager.loadCardInfo only while connected.
		int status = 0;
		if (connectionState == STATE_CONNECTED) {
			status = BluetoothCardManager.loadCardInfo(request);
		}
		else {
			status = -4;
		}
		return status;
	}

	@Override
	public String getLibraryVersion() {
		return "Ble-TongYong-V1.0.7";
	}

	@Override
	public int saveCardInformation(CardInformation cardinfo) {
		
		// Delegates to CardWriter.writeCard while connected; otherwise -4.
		int status = 0;
		if (connectionState == STATE_CONNECTED) {
			status = CardWriter.writeCard(cardinfo);
		}
		else {
			status = -4;
		}
		return status;
	}

	@Override
	public int writeCardDetails(int flag, String cardNo, String obuInfo, String cardExpireDate, String cardStatus, OperationResult consumeRecord) {
		int status = 0;
		// The literal 2 is STATE_CONNECTED, the same guard the other card operations use.
		if (connectionState == 2) {
			status = CardWriter.fillCardInfo(flag, cardNo, obuInfo, cardExpireDate, cardStatus, consumeRecord);
		}
		else {
			status = -4;
		}
		return status;
	}

	@Override
	public int writeCardOwnerInfo(String cardNo, OperationResult tollRes) {
		int status = 0;
		if (connectionState == 2) {
			status = CardWriter.fillCardNumber(cardNo, tollRes);
		}
		else {
			status = -4;
		}
		return status;
	}

	@Override
	public String getDeviceName() {
		return deviceName;
	}

	@Override
	public String getDeviceAddress() {
		return deviceAddress;
	}

	@Override
	public int readTransactionRecords(String cardNo, int txnCount, List<CardTransactionRecord> transactions) {
		// Same connection guard; the card number, count and list go straight to
		// BluetoothCardManager.
		int status = 0;
		if (connectionState == STATE_CONNECTED) {
			status = BluetoothCardManager.readTransactionRecords(cardNo, txnCount, transactions);
		}
		else {
			status = -4;
		}
		return status;
	}

	@Override
	public int readConsumeRecords(int recCount, List<CardConsumeRecord> consumptions) {
		int status = 0;
		if (connectionState == STATE_CONNECTED) {
			status = BluetoothCardManager.readConsumeRecords(recCount, consumptions);
		}
		else {
			status = -4;
		}
		return status;
	}

	@Override
	public int readCardOwner(String cardNo, CardOwner cardOwner) {
		int status = 0;
		if (connectionState == STATE_CONNECTED) {
			status = BluetoothCardManager.readCardOwner(cardNo, cardOwner);
		}
		else {
			status = -4;
		}
		return status;
	}

	/**
	 * One loop serves all three monitors, so each round checks only the enabled bits and then
	 * sleeps pollInterval. It ends when the connection leaves STATE_CONNECTED or when pollFlags
	 * reaches 0.
	 */
	public class PollThread extends Thread {
		@Override
		public void run() {
			int tamperState = 0;
			boolean checkStatus = true;
			boolean checkTamper = true;
			int preStatus = 0;
			int preTamper = 0;
			int currStatus = 0;
			while ((connectionState == STATE_CONNECTED) && (pollFlags != 0)) {
				if ((pollFlags & 0x1) == 1) {
					currStatus = BluetoothCardManager.getCardStatus();
					if (currStatus >= 0) {
						// Reports on the first valid reading, then only on a change: 1 after a
						// stored 0, or 0 after a stored nonzero value. Readings 0, 0, 1, 1, 0
						// report the first 0, the first 1 and the last 0. A reading above 1 after
						// a stored 0 is not reported, and negative readings are skipped.
						if ((checkStatus) || ((currStatus == 1) && (preStatus == 0)) || ((currStatus == 0) && (preStatus != 0))) {
							if (cardListener != null) {
								cardListener.onCardChanged(currStatus);
							}
							String databack = Integer.toString(currStatus);
							broadcastData(BlueToothService.ACTION_CARD_CHANGE, databack);
							// Stores any positive reading as 1, so later comparisons are always
							// against 0 or 1.
							preStatus = currStatus > 0 ? 1 : 0;
							checkStatus = false;
						}
					}
				}
				if ((pollFlags & 0x2) == 2) {
					tamperState = BluetoothCardManager.getErrorCode();
					if (tamperState >= 0) {
						if ((checkTamper) || ((tamperState == 1) && (preTamper == 0)) || ((tamperState == 0) && (preTamper != 0))) {
							if (tamperListener != null) {
								tamperListener.onTamperChanged(tamperState);
							}
							String databack = Integer.toString(tamperState);
							broadcastData(BlueToothService.ACTION_TAMPER_CHANGE, databack);
							preTamper = tamperState > 0 ? 1 : 0;
							checkTamper = false;
						}
					}
				}
				if ((pollFlags & 0x4) == 4) {
					// Flash watching fires once: the first 0 from queryStatus calls the listener,
					// broadcasts ACTION_STOP_FLASH and clears bit 0x4, so setFlashMonitor must be
					// called again to watch once more.
					currStatus = BluetoothCardManager.queryStatus((byte) 1);
					if (currStatus == 0) {
						if (flashListener != null) {
							flashListener.onFlashStopped();
						}
						String databack = Integer.toString(currStatus);
						broadcastData(BlueToothService.ACTION_STOP_FLASH, databack);
						synchronized (BlueToothService.this) {
							pollFlags &= 0xFFFFFFFB;
						}
					}
				}
				// Leaves at once when every monitor was switched off during this round, skipping
				// the sleep.
				if (pollFlags == 0)
					return;
				HexUtils.pause(pollInterval);
			}
			// Clearing the flags after a disconnect means each monitor must be enabled again,
			// which then starts a fresh thread.
			pollFlags = 0;
		}
	}

	/**
	 * 
	 * @param enable should start
	 * @param pollDelay milliseconds
	 * @param changeListener callback interface
	 */
	public void setCardMonitor(boolean enable, int pollDelay, CardListener changeListener) {
		
		// The listener is replaced even when disabling, so passing null with false also drops the
		// callback.
		cardListener = changeListener;
		if (!enable) {
			synchronized (this) {
				pollFlags &= 0xFFFFFFFE;
			}
			try {
				// The thread is interrupted and joined only when no monitor bit remains, so this
				// call blocks until the loop ends; while other monitors stay on, the thread keeps
				// running without card checks.
				if ((pollFlags == 0) && (pollThread != null)) {
					pollThread.interrupt();
					pollThread.join();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			// Example: pollDelay 500 or 200000 gives 1000 ms, while 5000 is kept. The interval is
			// set before the early return and also paces tamper and flash polling.
			if ((pollDelay < 1000) || (pollDelay > 120000))
				pollInterval = 1000;
			else {
				pollInterval = pollDelay;
			}
			if ((pollFlags & 0x1) == 1)
				return;
			synchronized (this) {
				pollFlags |= 1;
			}
			// A new thread starts only when card polling is the only bit set; otherwise the thread
			// started for the other bits reads bit 0x1 on its next round.
			if (pollFlags == 1) {
				pollThread = new PollThread();
				pollThread.start();
			}
		}
	}

	public void setTamperMonitor(boolean enable, TamperListener changeListener) {
		// Works like setCardMonitor for bit 0x2 but leaves pollInterval unchanged; the thread
		// starts only when tamper is the sole enabled bit.
		tamperListener = changeListener;
		if (!enable) {
			synchronized (this) {
				pollFlags &= 0xFFFFFFFD;
			}
			try {
				if ((pollFlags == 0) && (pollThread != null)) {
					pollThread.interrupt();
					pollThread.join();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			if ((pollFlags & 0x2) == 2)
				return;
			synchronized (this) {
				pollFlags |= 2;
			}
			if (pollFlags == 2) {
				pollThread = new PollThread();
				pollThread.start();
			}
		}
	}

	/**
	 * Enabling only; bit 0x4 is cleared by PollThread once the flash stop is seen. A thread starts
	 * only when no other monitor bit is set.
	 */
	public void setFlashMonitor(FlashListener changeListener) {
		flashListener = changeListener;
		if ((pollFlags & 0x4) == 4)
			return;
		synchronized (this) {
			pollFlags |= 4;
		}
		if (pollFlags == 4) {
			pollThread = new PollThread();
			pollThread.start();
		}
	}
}
