/*
 * Wraps one RechargeBluetoothController and the static BluetoothCardManager helpers in one facade
 * for a Bluetooth card device. open or reopen builds the controller, a connect call links a
 * device, and the other calls pass card operations through to the controller. Methods that return
 * ServiceStatus turn the controller's boolean or FunctionStatus into 0 or a negative code, with
 * the message from BluetoothCardManager.cardInfo. Methods that return int write a code into that
 * static cardInfo and return it. Because cardInfo is static, every instance and the controller
 * overwrite the same last result, so read it before making the next call.
 */
package com.android.recharge;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.lannovio.bluetooth.manage.BluetoothCardManager;
import com.lannovio.bluetooth.manage.CardListener;
import com.lannovio.bluetooth.manage.CardUtils;
import com.lannovio.bluetooth.manage.FlashListener;
import com.lannovio.bluetooth.manage.HexUtils;
import com.lannovio.bluetooth.manage.TamperListener;

import etc.obu.data.CardAuthInfo;
import etc.obu.data.CardConfig;
import etc.obu.data.CardConsumeRecord;
import etc.obu.data.CardInformation;
import etc.obu.data.CardOwner;
import etc.obu.data.CardTransactionRecord;
import etc.obu.data.ConnectStatus;
import etc.obu.data.DeviceInfo;
import etc.obu.data.ErrorInfo;
import etc.obu.data.FunctionStatus;
import etc.obu.data.ScanDevice;
import etc.obu.data.ServiceStatus;
import etc.obu.util.HexCodec;

import java.util.ArrayList;
import java.util.List;

public class BleRechargeClient {

	/**
	 * Built on first use by getInstance through the private constructor, so its context stays null
	 * until open sets one.
	 */
	private static BleRechargeClient instance = null;
	private Context context = null;
	/**
	 * Set by open. reportError notifies only when this is non-null.
	 */
	private RechargeCallback listener = null;
	/**
	 * Null until open (given a non-null callback) or reopen runs. Almost every method checks it
	 * first and reports -1 or 65536 when it is null.
	 */
	private RechargeBluetoothController bleManager = null;
	private ConnectStatus connectStatus = null;
	private BleRechargeClient() {
		
	}
	public BleRechargeClient(Context _context) {
		context = _context;
	}
	
	/**
	 * Creates the shared instance on the first call and returns the same one after that. This is
	 * separate from any instance made with the public constructor.
	 */
	public static BleRechargeClient getInstance() {
		if (instance == null) {
			instance = new BleRechargeClient();
		}
		return instance; 
	}

	/**
	 * Forwards the message of the shared cardInfo to the callback. Code 65538 also fires
	 * onConnectTimeout, so whatever code the last failing step left decides whether the timeout
	 * callback runs.
	 */
	private void reportError() {
		if (listener != null) {
			listener.onError(BluetoothCardManager.cardInfo.getMessage(), "");
			if (BluetoothCardManager.cardInfo.getCode() == 65538)
				listener.onConnectTimeout();
		}
	}

	/**
	 * With a null callback nothing happens and any earlier controller is kept. Otherwise a new
	 * controller replaces the old one, and a failed open is reported through reportError.
	 * Exceptions are only printed.
	 */
	public void open(Context _context, RechargeCallback _listener) {
		context = _context;
		listener = _listener;
		if (listener != null) {
			try {
				bleManager = new RechargeBluetoothController();
				bleManager.setStartAsService(true);
				boolean bOpened = bleManager.openWithCallback(context, listener);
				if (bOpened)
					HexUtils.log("打开服务成功");
				else {
					reportError();
					HexUtils.log("打开服务失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A missing controller stores 65536 before reportError runs, so the callback gets a message
	 * rather than an older result. A thrown exception also leaves bConn false and is reported the
	 * same way.
	 */
	public boolean connect(BluetoothDevice _device, int _timeout) {
		boolean bConn = false;
		try {
			if (bleManager != null)
				bConn = bleManager.connectToDevice(_device, _timeout);
			else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!bConn)
			this.reportError();

		return bConn;
	}

	/**
	 * Binding counts as done only when the checked connect returns SUCCESS. Every other status, or
	 * an exception, goes to reportError with the code left in cardInfo.
	 */
	public void bindDevice(String _device, String _pin) {
		boolean bBinded = false;
		try {
			if (bleManager != null)
				bBinded = bleManager.connectToAddressChecked(_device, _pin) == FunctionStatus.SUCCESS;
			else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (bBinded == false)
			this.reportError();
	}

	/**
	 * Does nothing without a controller. A failure during the wait is printed, not rethrown.
	 */
	public void disconnect() {
		try {
			if (bleManager != null)
				bleManager.disconnectAndWait();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the flag to byte 1 for true and byte 0 for false.
	 */
	public void setLogEnabled(boolean _enable) {
		if (_enable)
			BluetoothCardManager.checkCardFlag((byte)1);
		else
			BluetoothCardManager.checkCardFlag((byte)0);
	}

	public String getAppInfo() {
		return BluetoothCardManager.readCardId();
	}

	public String getSdkInfo() {
		return BluetoothCardManager.readCardUid();
	}

	/**
	 * Unlike open, this builds a fresh controller through openService with the stored context. It
	 * passes no callback, skips setStartAsService and only logs the result, so a failure here does
	 * not reach reportError.
	 */
	public void reopen() {
		try {
			bleManager = new RechargeBluetoothController();
			boolean bOpened = bleManager.openService(context);
			if (bOpened)
				HexUtils.log("打开服务成功");
			else
				HexUtils.log("打开服务失败");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the shared static object itself, so later calls change the code and message the
	 * caller sees.
	 */
	public ErrorInfo getBleInfo() {
		return BluetoothCardManager.cardInfo;
	}

	/**
	 * Maps controller statuses to codes: SUCCESS to 0, PARA_INVALID to -2, NO_FIND_DEVICE to -3,
	 * BLE_INVALID to -4, anything else to -1. connectAndDiscoverServices depends on -4 to decide
	 * when to retry.
	 */
	public ServiceStatus connectByAddress(String _device, String _macaddr_key) {
		ServiceStatus status = new ServiceStatus();
		FunctionStatus fncStatus = FunctionStatus.FAIL;
		try {
			if (bleManager != null) {
				fncStatus = bleManager.connectToAddressChecked(_device, _macaddr_key);
				if (fncStatus == FunctionStatus.SUCCESS)
					status.setCode(0);
				else if (fncStatus == FunctionStatus.NO_FIND_DEVICE)
					status.setCode(-3);
				else if (fncStatus == FunctionStatus.BLE_INVALID)
					status.setCode(-4);
				else if (fncStatus == FunctionStatus.PARA_INVALID)
					status.setCode(-2);
				else
					status.setCode(-1);
				// The message always comes from cardInfo, so a failure carries the controller's
				// own text.
				status.setMessage(BluetoothCardManager.cardInfo.getMessage());
			} else {
				status.setCode(-1);
				status.setMessage("连接失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Connects the device of that name and waits until its services are discovered: the device
	 * last linked, at the address CardUtils keeps for it, else the one of that name that a scan
	 * finds; -3 when none is found. The Bluetooth service binds on the main thread, so a scan or
	 * connect made before it is bound is tried again (65541, -4).
	 */
	public ServiceStatus connectAndDiscoverServices(Context _context, String _device) {
		ServiceStatus status = new ServiceStatus();
		status.setCode(-3);
		status.setMessage("没有找到设备");
		// Only an exact name match reuses the stored address. Otherwise the scan below must find
		// the device.
		String address = _device != null && _device.equals(CardUtils.deviceName) ? CardUtils.deviceAddress : null;
		List<ScanDevice> found = new ArrayList<ScanDevice>();
		if (address == null && _device != null && bleManager != null) {
			// Each scan waits up to 3000, and a failed scan is repeated only while the status code
			// is 65541. The worst case is 50 scans with 100 ms pauses between them.
			for (int i = 0; i < 50 && !bleManager.scanDevices(found, 3000) && BluetoothCardManager.status.getCode() == 65541; i++)
				HexUtils.sleep(100);
			// If several scanned devices have the same name, the last one in the list wins.
			for (ScanDevice d : found)
				if (_device.equals(d.getName()))
					address = d.getAddress();
		}
		if (address == null)
			return status;
		status = connectByAddress(_device, address);
		// Retries only while the result stays -4, at most 50 more times and 100 ms apart. Any
		// other code ends the loop at once.
		for (int i = 0; i < 50 && status.getCode() == -4; i++) {
			HexUtils.sleep(100);
			status = connectByAddress(_device, address);
		}
		return status;
	}

	/**
	 * Turns the controller's presence check into 0 when true and -1 when false, with cardInfo's
	 * message either way.
	 */
	public ServiceStatus checkConnection() {
		ServiceStatus status = new ServiceStatus();
		FunctionStatus fncStatus = FunctionStatus.FAIL;
		try {
			if (bleManager != null) {
				fncStatus = bleManager.checkCardPresence() ? FunctionStatus.SUCCESS : FunctionStatus.FAIL;
				if (fncStatus == FunctionStatus.SUCCESS)
					status.setCode(0);
				else if (fncStatus == FunctionStatus.NO_FIND_DEVICE)
					status.setCode(-3);
				else if (fncStatus == FunctionStatus.BLE_INVALID)
					status.setCode(-4);
				else
					status.setCode(-1);
				status.setMessage(BluetoothCardManager.cardInfo.getMessage());
			} else {
				status.setCode(-1);
				status.setMessage("连接失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Reports code 0 even when there is no controller to disconnect. An exception leaves the
	 * status as first built.
	 */
	public ServiceStatus disconnectService() {
		ServiceStatus status = new ServiceStatus();
		try {
			if (bleManager != null)
				bleManager.disconnectAndWait();
			status.setCode(0);
			status.setMessage("设备连接已断开");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Reads the controller without a null check, so call it only after open or reopen.
	 */
	private boolean isDisconnected() {
		if (bleManager.getConnectStatus() == ConnectStatus.DISCONNECTED)
			return true;
		return false;
	}

	/**
	 * Returns 0 only when the controller reports the write as done, otherwise -1, with cardInfo's
	 * message in both cases.
	 */
	public ServiceStatus setCardInformation(CardInformation card) {
		ServiceStatus status = new ServiceStatus();
		try {
			if (bleManager != null) {
				boolean bWrite = bleManager.writeCardInformation(card);
				if (bWrite)
					status.setCode(0);
				else
					status.setCode(-1);
				status.setMessage(BluetoothCardManager.cardInfo.getMessage());
			} else {
				status.setCode(-1);
				status.setMessage("连接失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * The TAC is derived from desKey and passed along with the key itself. a_rndn and keyVersion
	 * are each hex-decoded, reformatted and cut with substringHex(…, 0, 4) before all values go to
	 * creditForLoad, whose string is returned unchanged.
	 */
	public String buildCommand(String desKey,String CES, String keyID, String keyVersion, String a_cid, String a_rndn, String a_rndt, String payload) {
        String TAC = BluetoothCardManager.desEncrypt(desKey);
        String key = desKey;
        String bll = HexUtils.formatHex(HexCodec.hexDecode(a_rndn));
        bll = HexUtils.substringHex(bll, 0, 4);
        keyVersion = HexUtils.formatHex(HexCodec.hexDecode(keyVersion));
        keyVersion = HexUtils.substringHex(keyVersion, 0, 4);
        String smd = BluetoothCardManager.creditForLoad(key, TAC, CES, keyID, keyVersion, a_cid, bll, a_rndt, payload);
        return smd;
	}
	
	/**
	 * On success the message carries a query string, for example
	 * "a_cid=…&a_pt=…&a_rnd=…&a_cbb=…&a_m1=…&a_on=…", built from the CardAuthInfo that
	 * initTransaction filled. On failure it carries cardInfo's message. A null cid throws inside
	 * the try, and the status returns as built so far.
	 */
	public ServiceStatus makeRequestParams(String cid, int pt, String a_rndn, String a_cbb, String a_m1, String a_on) {
		ServiceStatus status = new ServiceStatus();
		CardAuthInfo cardInfo = new CardAuthInfo();
		try {
			if (bleManager != null) {
				boolean bResult = bleManager.initTransaction(pt, a_rndn, a_cbb, a_m1, a_on, cardInfo);
				if (bResult) {
					// The cbb bytes are turned to hex and parsed back as an int, so the query
					// carries a decimal number.
					int iCbb = HexUtils.parseIntHex(HexUtils.toHexStr(cardInfo.getCbb()), 4);

					String params = "";
					// A 16-character cid is sent as is. Any other length drops the first four
					// characters, so a 20-character cid sends its last 16.
					if (cid.length() == 16)
						params = params + "a_cid=" + cid;
					else
						params = params + "a_cid=" + cid.substring(4);

					params = params + "&a_pt=" + pt;
					params = params + "&a_rnd=" + cardInfo.getRnd();
					params = params + "&a_cbb=" + iCbb;
					params = params + "&a_m1=" + cardInfo.getM1();
					params = params + "&a_on=" + cardInfo.getOn();
					status.setCode(0);
					status.setMessage(params);
				} else {
					status.setCode(-1);
					status.setMessage(BluetoothCardManager.cardInfo.getMessage());
				}
			} else {
				status.setCode(-1);
				status.setMessage("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * An empty or null cid, or a missing controller, fails with -1 before any device traffic. On
	 * success the message holds the payload from the filled CardAuthInfo.
	 */
	public ServiceStatus queryCard(String cid) {
		ServiceStatus status = new ServiceStatus();
		CardAuthInfo cardInfo = new CardAuthInfo();
		try {
			if (cid == null || cid.length() == 0 || bleManager == null) {
				status.setCode(-1);
				status.setMessage("");
				return status;
			}
			boolean bResult = bleManager.loadTransactionInfo(cid, cardInfo);
			if (bResult) {
				status.setCode(0);
				status.setMessage(cardInfo.getPayload());
			} else {
				status.setCode(-1);
				status.setMessage(BluetoothCardManager.cardInfo.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * Null when there is no controller. Otherwise whatever device info the controller returns.
	 */
	public DeviceInfo getCardInfo() {
		return bleManager == null ? null : bleManager.getDeviceInfo();
	}

	/**
	 * The caller's list is handed to the controller to fill. The return code is 0 or -1, and
	 * cardInfo's message is attached in both cases.
	 */
	public ServiceStatus getTransactionRecords(String _kmcKey, int _count, List<CardTransactionRecord> _records) {
		ServiceStatus status = new ServiceStatus();
		try {
			if (bleManager != null) {
				boolean bResult = bleManager.readTransactionRecords(_kmcKey, _count, _records);
				if (bResult)
					status.setCode(0);
				else
					status.setCode(-1);
				status.setMessage(BluetoothCardManager.cardInfo.getMessage());
			} else {
				status.setCode(-1);
				status.setMessage("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Same pattern as getTransactionRecords, without a key: the caller's list is handed to
	 * readConsumeRecords.
	 */
	public ServiceStatus getConsumeRecords(int _count, List<CardConsumeRecord> _records) {
		ServiceStatus status = new ServiceStatus();
		try {
			if (bleManager != null) {
				boolean bResult = bleManager.readConsumeRecords(_count, _records);
				if (bResult)
					status.setCode(0);
				else
					status.setCode(-1);
				status.setMessage(BluetoothCardManager.cardInfo.getMessage());
			} else {
				status.setCode(-1);
				status.setMessage("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Passes the plate and the caller's CardOwner to the controller's writeCardOwner, then maps
	 * the boolean to 0 or -1.
	 */
	public ServiceStatus getCardOwner(String _plate, CardOwner _owner) {
		ServiceStatus status = new ServiceStatus();
		try {
			if (bleManager != null) {
				boolean bResult = bleManager.writeCardOwner(_plate, _owner);
				if (bResult)
					status.setCode(0);
				else
					status.setCode(-1);
				status.setMessage(BluetoothCardManager.cardInfo.getMessage());
			} else {
				status.setCode(-1);
				status.setMessage("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * Any non-negative exchange result becomes 0, and a negative one is returned as the code. For
	 * example, -5 from exchangeApdu gives code -5.
	 */
	public ServiceStatus sendApduCommand(boolean bInput, byte cmd, byte[] inbuf, int inlen, byte[] outbuf) {
		ServiceStatus status = new ServiceStatus();
		try {
			if (bleManager == null) {
				status.setCode(-1);
				status.setMessage("");
				return status;
			}
			int iCmd = bleManager.exchangeApdu(bInput, cmd, inbuf, inlen, outbuf);
			if (iCmd >= 0)
				status.setCode(0);
			else
				status.setCode(iCmd);
			status.setMessage(BluetoothCardManager.cardInfo.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * Both directions use readCardByMode: true here, false in decryptData. They return null when
	 * there is no controller.
	 */
	public String encryptData(String _key) {
		return bleManager == null ? null : bleManager.readCardByMode(true, _key);
	}

	public String decryptData(String _key) {
		return bleManager == null ? null : bleManager.readCardByMode(false, _key);
	}

	public void stopSearch() {
		try {
			if (bleManager != null)
				bleManager.closeService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Falls back to CONNECT_IDLE when there is no controller or the query throws.
	 */
	public ConnectStatus getConnectStatus() {
		try {
			if (bleManager != null)
				return bleManager.getConnectStatus();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ConnectStatus.CONNECT_IDLE;
	}

	/**
	 * The mode value is passed straight through as the controller's connect timeout.
	 */
	public void setWorkMode(int _mode) {
		try {
			if (bleManager != null)
				bleManager.setConnectTimeout(_mode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The same sendConfig call as writeRecord, but the result is reported as ServiceStatus 0 or -1
	 * instead of a cardInfo code.
	 */
	public ServiceStatus loadKey(String _key) {
		ServiceStatus status = new ServiceStatus();
		try {
			if (bleManager != null) {
				boolean bResult = bleManager.sendConfig(_key);
				if (bResult)
					status.setCode(0);
				else
					status.setCode(-1);
				status.setMessage(BluetoothCardManager.cardInfo.getMessage());
			} else {
				status.setCode(-1);
				status.setMessage("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Calls setFlag, the same call selectFile makes. The two differ only in how they report the
	 * result.
	 */
	public ServiceStatus activateCard(byte _switch) {
		ServiceStatus status = new ServiceStatus();
		try {
			if (bleManager != null) {
				boolean bResult = bleManager.setFlag(_switch);
				if (bResult)
					status.setCode(0);
				else
					status.setCode(-1);
				status.setMessage(BluetoothCardManager.cardInfo.getMessage());
			} else {
				status.setCode(-1);
				status.setMessage("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Passes the control byte to prepareChannel and maps the boolean to 0 or -1.
	 */
	public ServiceStatus deactivateCard(byte _ctrl) {
		ServiceStatus status = new ServiceStatus();
		try {
			if (bleManager != null) {
				boolean bResult = bleManager.prepareChannel(_ctrl);
				if (bResult)
					status.setCode(0);
				else
					status.setCode(-1);
				status.setMessage(BluetoothCardManager.cardInfo.getMessage());
			} else {
				status.setCode(-1);
				status.setMessage("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * A successful scan sets a fixed message. A failed one carries cardInfo's message. Devices
	 * found are placed in the caller's list.
	 */
	public ServiceStatus searchDevices(List<ScanDevice> _list, long _timeout) {
		ServiceStatus status = new ServiceStatus();

		try {
			if (bleManager != null) {
				boolean bDevice = bleManager.scanDevices(_list, _timeout);
				if (bDevice) {
					status.setCode(0);
					status.setMessage("搜索到设备");
				} else {
					status.setCode(-1);
					status.setMessage(BluetoothCardManager.cardInfo.getMessage());
				}
			} else {
				status.setCode(-1);
				status.setMessage("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * An empty or null pin stores 65540 before any device call. A failed check keeps whatever code
	 * the controller left in cardInfo, and only success forces 0.
	 */
	public int verifyPin(String pin) {
		FunctionStatus fs = FunctionStatus.FAIL;
		try {
			if (pin == null || pin.isEmpty()) {
				BluetoothCardManager.cardInfo.setResult(65540, 0);
				return BluetoothCardManager.cardInfo.getCode();
			}
			if (bleManager != null) {
				fs = bleManager.verifyCardPin(pin) ? FunctionStatus.SUCCESS : FunctionStatus.FAIL;
				if (fs == FunctionStatus.SUCCESS) {
					BluetoothCardManager.cardInfo.setResult(0, 0);
				}
			} else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}

	/**
	 * Only disconnects and waits. It returns 0 whatever happens.
	 */
	public int getBalance() {
		try {
			if (bleManager != null) {
				bleManager.disconnectAndWait();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * A non-negative controller status is returned directly. Otherwise the cardInfo code is used,
	 * and if that still reads 0 it is replaced with 65536 so a failure never returns 0. The int
	 * methods below repeat this "set 65536 only if the code is 0" step, which keeps a more
	 * specific code already set by the controller.
	 */
	public int commitTransaction() {
		int status = -1;
		try {
			if (bleManager != null) {
				status = bleManager.getStatusCode();
				if (status >= 0)
					return status;
				else if(BluetoothCardManager.cardInfo.getCode()==0) {
					BluetoothCardManager.cardInfo.setResult(65536, 0);
				}
			} else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		status = BluetoothCardManager.cardInfo.getCode();
		return status;
	}

	/**
	 * Success forces code 0. Failure keeps the controller's code, or 65536 if none was set.
	 */
	public int selectFile(byte _org) {
		try {
			if (bleManager != null) {
				boolean bSuccess = bleManager.setFlag(_org);
				if (bSuccess)
					BluetoothCardManager.cardInfo.setResult(0, 0);
				else if(BluetoothCardManager.cardInfo.getCode()==0)
					BluetoothCardManager.cardInfo.setResult(65536, 0);
			} else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}

	/**
	 * Values out of range are replaced before sending: a timeout outside 1..100 becomes 10 (0 or
	 * 150 both give 10), and a retrylimit outside 0..1 becomes 0. Both are sent as single bytes
	 * with a wait of 1000.
	 */
	public int configure(int timeout, int retrylimit) {
		try {
			if (bleManager != null) {
				if (timeout <= 0 || timeout > 100)
					timeout = 10;
				if (retrylimit < 0 || retrylimit > 1)
					retrylimit = 0;
				boolean bResult = bleManager.sendRawBlock((byte) retrylimit, (byte) timeout, 1000);
				if (bResult)
					BluetoothCardManager.cardInfo.setResult(0, 0);
				else if(BluetoothCardManager.cardInfo.getCode()==0)
					BluetoothCardManager.cardInfo.setResult(65536, 0);
			} else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}

	/**
	 * A null config stores 65540 and returns before any device call. Otherwise the caller's
	 * CardConfig is passed to readCardInfo.
	 */
	public int writeConfig(CardConfig cc) {
		try {
			if (cc == null) {
				BluetoothCardManager.cardInfo.setResult(65540, 0);
				return BluetoothCardManager.cardInfo.getCode();
			}
			if (bleManager != null) {
				boolean bSuccess = bleManager.readCardInfo(cc);
				if (bSuccess)
					BluetoothCardManager.cardInfo.setResult(0, 0);
				else if(BluetoothCardManager.cardInfo.getCode()==0)
					BluetoothCardManager.cardInfo.setResult(65536, 0);
			} else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}

	/**
	 * The buffer must be at least 40 bytes and prklen exactly 40. Bytes 0–7 form the key ID and
	 * bytes 8–39 the expected value. The check passes with 0 only when the controller's answer for
	 * that ID equals the value. A different answer gives 65552, and a null answer gives 65536
	 * unless a code is already set.
	 */
	public int verifyKeyPair(byte[] a_prkbuf, int prklen) {
		try {
			if (a_prkbuf.length < 40 || prklen != 40) {
				BluetoothCardManager.cardInfo.setResult(65540, 0);
				return BluetoothCardManager.cardInfo.getCode();
			}
			byte[] keyID = new byte[8];
			byte[] keyVal = new byte[32];
			System.arraycopy(a_prkbuf, 0, keyID, 0, 8);
			System.arraycopy(a_prkbuf, 8, keyVal, 0, 32);
			// new String(byte[]) uses the platform default charset, so both halves are compared as
			// decoded text, not as raw bytes.
			String skeyID = new String(keyID);
			String skeyVal = new String(keyVal);
			if (bleManager != null) {
				String xsKey = bleManager.execCommand(skeyID);
				if (xsKey != null) {
					if (xsKey.equals(skeyVal)) {
						BluetoothCardManager.cardInfo.setResult(0, 0);
					} else
						BluetoothCardManager.cardInfo.setResult(65552, 0);
				} else if(BluetoothCardManager.cardInfo.getCode()==0)
					BluetoothCardManager.cardInfo.setResult(65536, 0);
			} else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}

	/**
	 * Passes the index to loadCardParam and reports the result through the shared code.
	 */
	public int selectAid(int index) {
		try {
			if (bleManager != null) {
				boolean bResult = bleManager.loadCardParam(index);
				if (bResult)
					BluetoothCardManager.cardInfo.setResult(0, 0);
				else if(BluetoothCardManager.cardInfo.getCode()==0)
					BluetoothCardManager.cardInfo.setResult(65536, 0);
			} else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}
	
	/**
	 * An empty or null string fails with 65540 before sending.
	 */
	public int writeRecord(String data) {
		try {
			if (data == null || data.isEmpty()) {
				BluetoothCardManager.cardInfo.setResult(65540, 0);
				return BluetoothCardManager.cardInfo.getCode();
			}
			if (bleManager != null) {
				boolean bSuccess = bleManager.sendConfig(data);
				if (bSuccess)
					BluetoothCardManager.cardInfo.setResult(0, 0);
				else if(BluetoothCardManager.cardInfo.getCode()==0)
					BluetoothCardManager.cardInfo.setResult(65536, 0);
			} else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}

	/**
	 * Returns the serial string, or null. Only a non-null result resets the code to 0. A null
	 * result keeps the controller's code.
	 */
	public String readSerial() {
		String xsKey = null;
		try {
			if (bleManager != null) {
				xsKey = bleManager.readCardSerial();
				if (xsKey != null)
					BluetoothCardManager.cardInfo.setResult(0, 0);
			} else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xsKey;
	}

	/**
	 * buf must be at least 128 bytes. The hex string from readCardState is decoded and copied to
	 * the start of buf, so the decoded key must fit in buf or arraycopy throws and the error is
	 * only printed.
	 */
	public int readPublicKey(byte[] buf) {
		String xsKey = null;
		byte[] pubkey = null;
		try {
			if (buf.length < 128) {
				BluetoothCardManager.cardInfo.setResult(65540, 0);
				return BluetoothCardManager.cardInfo.getCode();
			}
			if (bleManager != null) {
				xsKey = bleManager.readCardState();
				if (xsKey != null) {
					HexUtils.log(xsKey);
					HexUtils.log("xsKey len = " + xsKey.length());
					pubkey = HexUtils.hexToBytes(xsKey);
					System.arraycopy(pubkey, 0, buf, 0, pubkey.length);
					HexUtils.log("pubkey len = " + pubkey.length);
					BluetoothCardManager.cardInfo.setResult(0, 0);
				} else if (BluetoothCardManager.cardInfo.getCode() == 0)
					BluetoothCardManager.cardInfo.setResult(65536, 0);
			} else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}

	/**
	 * Only bytes 0..inlen-1 of inbuf are hex-encoded and sent. The decoded reply goes to the start
	 * of outbuf, which must be at least 128 bytes.
	 */
	public int decryptBlock(byte[] inbuf, int inlen, byte[] outbuf) {
		try {
			if (inbuf == null || outbuf == null || outbuf.length < 128 || inbuf.length < inlen) {
				BluetoothCardManager.cardInfo.setResult(65540, 0);
				return BluetoothCardManager.cardInfo.getCode();
			}
			if (bleManager != null) {
				String xsKey = HexUtils.toHex(inbuf, 0, inlen);
				String decKey = bleManager.readCardFile(xsKey);
				if (decKey != null) {
					byte[] decbuf = HexUtils.hexToBytes(decKey);
					System.arraycopy(decbuf, 0, outbuf, 0, decbuf.length);
					BluetoothCardManager.cardInfo.setResult(0, 0);
				} else if (BluetoothCardManager.cardInfo.getCode() == 0)
					BluetoothCardManager.cardInfo.setResult(65536, 0);
			} else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}

	/**
	 * inlen must be exactly 128. The reply is written with a length byte in outbuf[0] and the data
	 * from index 1, so outbuf needs one more byte than the reply.
	 */
	public int encryptBlock(byte[] inbuf, int inlen, byte[] outbuf) {
		try {
			if (outbuf == null || inbuf == null || inbuf.length < inlen || inlen != 128) {
				BluetoothCardManager.cardInfo.setResult(65540, 0);
				return BluetoothCardManager.cardInfo.getCode();
			}
			if (bleManager != null) {
				String xsKey = HexUtils.toHex(inbuf, 0, inlen);
				String encKey = bleManager.readCardRecord(xsKey);
				if (encKey != null) {
					byte[] encbuf = HexUtils.hexToBytes(encKey);
					// The length is cast to a byte, so a reply of 128 bytes or more wraps. For
					// example, 128 is stored as -128.
					byte len = (byte) encbuf.length;
					outbuf[0] = len;
					System.arraycopy(encbuf, 0, outbuf, 1, encbuf.length);
					BluetoothCardManager.cardInfo.setResult(0, 0);
				} else if (BluetoothCardManager.cardInfo.getCode() == 0)
					BluetoothCardManager.cardInfo.setResult(65536, 0);
			} else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}

	/**
	 * Same layout as decryptBlock, using readCardExtra. The hex-decoded MAC reply is copied to the
	 * start of outbuf without a length prefix.
	 */
	public int computeMac(byte[] inbuf, int inlen, byte[] outbuf) {
		try {
			if (outbuf == null || inbuf == null || inbuf.length < inlen || outbuf.length < 128) {
				BluetoothCardManager.cardInfo.setResult(65540, 0);
				return BluetoothCardManager.cardInfo.getCode();
			}
			if (bleManager != null) {
				String xsKey = HexUtils.toHex(inbuf, 0, inlen);
				String macKey = bleManager.readCardExtra(xsKey);
				if (macKey != null) {
					byte[] macbuf = HexUtils.hexToBytes(macKey);
					System.arraycopy(macbuf, 0, outbuf, 0, macbuf.length);
					BluetoothCardManager.cardInfo.setResult(0, 0);
				} else if (BluetoothCardManager.cardInfo.getCode() == 0)
					BluetoothCardManager.cardInfo.setResult(65536, 0);
			} else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}

	/**
	 * signlen must be exactly 128, and both buffers must hold at least their stated lengths. Data
	 * and signature go to the controller as hex strings, and only its boolean decides the code.
	 */
	public int verifySignature(byte[] datebuf, int datelen, byte[] signbuf, int signlen) {
		try {
			if (signbuf == null || datebuf == null || datebuf.length < datelen || signbuf.length < signlen || signlen != 128) {
				BluetoothCardManager.cardInfo.setResult(65540, 0);
				return BluetoothCardManager.cardInfo.getCode();
			}
			if (bleManager != null) {
				String strData = HexUtils.toHex(datebuf, 0, datelen);
				String strSign = HexUtils.toHex(signbuf, 0, signlen);
				boolean bSuccess = bleManager.writeCardData(strData, strSign);
				if (bSuccess)
					BluetoothCardManager.cardInfo.setResult(0, 0);
				else if(BluetoothCardManager.cardInfo.getCode()==0)
					BluetoothCardManager.cardInfo.setResult(65536, 0);
			} else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}

	/**
	 * The reply is returned through cvalue[0], so the caller passes an array of length one or
	 * more. A null reply leaves null there.
	 */
	public int readFileData(byte flag, String data, String[] cvalue) {
		try {
			if (data == null || cvalue == null) {
				BluetoothCardManager.cardInfo.setResult(65540, 0);
				return BluetoothCardManager.cardInfo.getCode();
			}
			if (bleManager != null) {
				cvalue[0] = bleManager.sendCardCommand(flag, data);
				if (cvalue[0] != null)
					BluetoothCardManager.cardInfo.setResult(0, 0);
				else if(BluetoothCardManager.cardInfo.getCode()==0)
					BluetoothCardManager.cardInfo.setResult(65536, 0);
			} else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}

	/**
	 * A period outside 1000..120000 is replaced by 2000, so 500 becomes 2000 before the listener
	 * is set.
	 */
	public int scanDevices(boolean priam1, int priam2, CardListener cardListener) {
		if(priam2<1000||priam2>120000)
			priam2=2000;
		try {
			if(bleManager!=null) {
				boolean bResult=bleManager.setNotifyListener(priam1, priam2, cardListener);
				if(bResult)
					BluetoothCardManager.cardInfo.setResult(0, 0);
				else if(BluetoothCardManager.cardInfo.getCode()==0)
					BluetoothCardManager.cardInfo.setResult(65536, 0);
			}
			else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		}catch(Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}

	/**
	 * Passes the enable flag and the listener to setDataListener and reports through the shared
	 * code.
	 */
	public int setListener(boolean enable, TamperListener listener) {
		try {
			if(bleManager!=null) {
				boolean bResult=bleManager.setDataListener(enable, listener);
				if(bResult)
					BluetoothCardManager.cardInfo.setResult(0, 0);
				else if(BluetoothCardManager.cardInfo.getCode()==0)
					BluetoothCardManager.cardInfo.setResult(65536, 0);
			}
			else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		}catch(Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}

	/**
	 * Registers the listener through setStateListener and reports through the shared code.
	 */
	public int registerCallback(FlashListener listener) {
		try {
			if(bleManager!=null) {
				boolean bResult=bleManager.setStateListener(listener);
				if(bResult)
					BluetoothCardManager.cardInfo.setResult(0, 0);
				else if(BluetoothCardManager.cardInfo.getCode()==0)
					BluetoothCardManager.cardInfo.setResult(65536, 0);
			}
			else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		}catch(Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}

	/**
	 * Reports 0 when the link is ready. Otherwise it keeps the controller's code, or 65536.
	 */
	public int checkConnectionCode() {
		try {
			if(bleManager!=null) {
				boolean bResult=bleManager.isLinkReady();
				if(bResult)
					BluetoothCardManager.cardInfo.setResult(0, 0);
				else if(BluetoothCardManager.cardInfo.getCode()==0) {
					BluetoothCardManager.cardInfo.setResult(65536, 0);
				}
			}
			else
				BluetoothCardManager.cardInfo.setResult(65536, 0);
		}catch(Exception e) {
			e.printStackTrace();
		}
		return BluetoothCardManager.cardInfo.getCode();
	}

	/**
	 * Calls BluetoothCardManager directly, so this and the next two methods work with or without
	 * an opened controller.
	 */
	public int applySetting(String priam1, int priam2, String priam3, int priam4) {
		return BluetoothCardManager.exchangeSingle(priam1, priam2, priam3, priam4);
	}
	
	public int setParam(int priam1, String priam2, String priam3) {
		return BluetoothCardManager.sendPrefixed(priam1, priam2, priam3);
	}
	
	public int setConfig(String priam1, int priam2) {
		return BluetoothCardManager.exchangeSingleLen(priam1, priam2);
	}
	
	/**
	 * Returns the result of BluetoothCardManager.resetCard without checking for a controller.
	 */
	public boolean isReady() {
		return BluetoothCardManager.resetCard();
	}

	public String getVersion() {
		return "Ble-SDK-V1.3.26";
	}

}
