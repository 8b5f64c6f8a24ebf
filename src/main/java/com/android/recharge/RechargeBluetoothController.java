/*
 * Wraps a BlueToothService and the card library in a blocking API for a Bluetooth card reader.
 * openService or openWithCallback must run first to start or bind the service and register the
 * GATT status receiver. A connect method then scans for or dials an address, polls connectStatus
 * until services are discovered and the frame link is ready, and finally reads a card type value
 * into esamFlag. Most operations first pass isBluetoothReady and isLinkReady, which record an
 * error in BluetoothCardManager.status on failure, and several then dispatch to one of three
 * command sets chosen by esamFlag. closeService undoes openService.
 */
package com.android.recharge;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.lannovio.bluetooth.manage.BlueToothService;
import com.lannovio.bluetooth.manage.BluetoothCardManager;
import com.lannovio.bluetooth.manage.CardCommands;
import com.lannovio.bluetooth.manage.CardListener;
import com.lannovio.bluetooth.manage.CardOperations;
import com.lannovio.bluetooth.manage.CardUtils;
import com.lannovio.bluetooth.manage.Area0Protocol;
import com.lannovio.bluetooth.manage.FlashListener;
import com.lannovio.bluetooth.manage.FrameLink;
import com.lannovio.bluetooth.manage.HexUtils;
import com.lannovio.bluetooth.manage.SmartCardApdu;
import com.lannovio.bluetooth.manage.TamperListener;

import etc.obu.data.CardConsumeRecord;
import etc.obu.data.CardInformation;
import etc.obu.data.CardOwner;
import etc.obu.data.CardTransactionRecord;
import etc.obu.data.ConnectStatus;
import etc.obu.data.DeviceInfo;
import etc.obu.data.FunctionStatus;
import etc.obu.data.ObuCardInfo;
import etc.obu.data.RechargeResult;
import etc.obu.data.ScanDevice;
import etc.obu.log.ObuLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The service connection and the message handler get this instance and read or write its
 * package-private fields (service, callback) or call its methods.
 */
public class RechargeBluetoothController {
    protected String logTag = "ServiceControl";
    private Context context = null;
    /**
     * Null until BlueToothServiceConnection delivers the bound instance or openService creates one
     * in service mode; isBluetoothReady treats null as SERVICE_INVALID, so every guarded call
     * fails while it is null.
     */
    BlueToothService service = null;
    private BluetoothAdapter bluetoothAdapter = null;
    /**
     * Guards against a second open: openService refuses while it is true, and closeService clears
     * it.
     */
    private boolean serviceBound = false;
    /**
     * The wait loops in the connect methods poll this for states they never set themselves, so the
     * updates come from other code; volatile makes those writes visible across threads.
     */
    volatile ConnectStatus connectStatus = ConnectStatus.CONNECT_IDLE;
    String lastValue = null;
    /**
     * Scan window for connectNearestDevice, in milliseconds; setConnectTimeout keeps it between
     * 2000 and 60000.
     */
    private int connectTimeoutMs = 20 * 1000;

    /**
     * When true, openService starts the service and builds its own BlueToothService instead of
     * binding, connectToDevice pauses 500 ms first, and closeService stops the service rather than
     * unbinding.
     */
    private boolean startAsService = false;
    private Intent serviceIntent = null;

    public void setStartAsService(boolean startAsService) {
        this.startAsService = startAsService;
    }

    /**
     * The callback is stored before opening, so sendChannelCommand can post send responses through
     * the handler as soon as a link exists.
     */
    public boolean openWithCallback(Context ctx, ChannelCallback cb) {
        callback = cb;
        return openService(ctx);
    }

    /**
     * Message codes shared with ChannelMessageHandler, which handles codes 1 and 2.
     */
    private final int msgResponse = 1;
    private final int msgIccReset = 2;
    private final int msgCodeThree = 3;
    /**
     * Built with the default Handler constructor, so messages run on the looper of the thread that
     * constructs this controller, and that thread needs a looper.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new ChannelMessageHandler(this);

    /**
     * Maps the channel name to index 0, 1 or 2. A null value reads that channel's file data; any
     * other value goes out as a single plain record and data[0] is then read back as the response.
     * Only sends are posted to the callback.
     */
    public boolean sendChannelCommand(String channel, String value) {

        int channelIndex = 0;
        boolean result = false;
        // A null or unknown channel records 65540 and returns false before any Bluetooth check
        // runs.
        if (channel == null) {
            BluetoothCardManager.status.set(65540, 0);
            return false;
        } else {
            if (channel.equals("ICC_CHANNEL")) {
                channelIndex = 0;
            } else if (channel.equals("SE_CHANNEL")) {
                channelIndex = 1;
            } else if (channel.equals("ESAM_CHANNEL")) {
                channelIndex = 2;
            } else {
                BluetoothCardManager.status.set(65540, 0);
                return false;
            }

            if (isBluetoothReady() == false)
                return false;
            if (isLinkReady() == false)
                return false;
            String response = null;
            if (value == null) {
                response = BluetoothCardManager.readFileData((byte) channelIndex);
                if (response == null) {
                    return false;
                }
            } else {
                String[] data = new String[1];
                data[0] = value;
                // channelIndex != 0 is true for SE and ESAM and false for ICC; any nonzero result
                // counts as a failed send.
                int resSend = BluetoothCardManager.sendRecordsPlain(channelIndex != 0, 1, data);
                if (resSend != 0)
                    return false;
                response = data[0];
            }

            // The channel and response travel in a Bundle, so ChannelMessageHandler calls the
            // callback later on the handler's thread rather than inside this call.
            if (callback != null && value != null) {
                Message msg = Message.obtain();
                msg.what = msgResponse;
                Bundle bundle = new Bundle();
                bundle.putString("channel", channel);
                bundle.putString("response", response);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
            result = true;
        }
        return result;
    }

    /**
     * Blocking pause used by every wait loop here; an interrupt only ends the pause early and is
     * printed.
     */
    void sleepMillis(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {

            e.printStackTrace();
        }
    }

    /**
     * Connects directly to a known device: it returns as soon as service.connect reports true, and
     * unlike the other connect methods it neither waits for SERVICES_DISCOVERED nor reads
     * esamFlag.
     */
    public boolean connectToDevice(BluetoothDevice device, int timeoutMs) {

        boolean isConnected = false;
        if (startAsService) {
            sleepMillis(500);
        }

        if (isBluetoothReady() == false)
            return false;

        isConnected = service.connect(device.getAddress());

        if (isConnected == false) {
            BluetoothCardManager.status.set(65539, 0);
        } else {
            // deviceLinked is only ever set to true in the shown code.
            deviceLinked = true;
            isConnected = true;
        }
        return isConnected;
    }

    boolean deviceLinked = false;
    ChannelCallback callback = null;

    private void logDebug(String debugInfo) {
        ObuLog.debug(logTag, debugInfo);
    }

    private void logError(String error) {
        ObuLog.error(logTag, error);
    }

    public ConnectStatus getConnectStatus() {
        return this.connectStatus;
    }

    /**
     * Returns false when there is no adapter, when already opened, or when binding fails. An
     * exception is printed, and ret is returned as it stood when the exception was thrown.
     */
    public boolean openService(Context ctx) {
        boolean ret = false;
        boolean comp = true;
        try {
            logDebug("openService");
            this.context = ctx;
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                ret = false;
                BluetoothCardManager.status.set(65537,
                        0);
                connectStatus = ConnectStatus.ADAPTER_NULL;
            } else if (serviceBound == true) {
                BluetoothCardManager.status.set(65546,
                        0);
                return false;
            } else {
                serviceBound = false;
                // Service mode makes service usable at once because the instance is created and
                // initialized here; binding mode leaves service null until
                // BlueToothServiceConnection receives it.
                if (startAsService) {
                    serviceIntent = new Intent(this.context, BlueToothService.class);
                    this.context.startService(serviceIntent);
                    service = new BlueToothService();
                    Log.e("mServiceConnection", "onServiceConnected mService= " + service);
                    service.initialize();
                } else {
                    Intent gattServiceIntent = new Intent(this.context, BlueToothService.class);
                    comp = this.context.bindService(gattServiceIntent, serviceConnection,
                            Context.BIND_AUTO_CREATE);
                }
                // comp stays true in service mode, so only a failed bindService takes the else
                // branch; the receiver is registered only on success.
                if (comp == true) {
                    serviceBound = true;
                    LocalBroadcastManager.getInstance(context).registerReceiver(gattReceiver,
                            createGattIntentFilter());
                    ret = true;
                } else {
                    serviceBound = false;
                    connectStatus = ConnectStatus.SERVICE_INVALID;
                    BluetoothCardManager.status.set(65541,
                            0);
                    ret = false;
                }
                // Runs whether or not binding succeeded, and ret then simply mirrors comp.
                CardUtils.setMode(2);
                ret = comp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;

    }

    /**
     * Tears down in order: disconnect and close the link, unregister the receiver, unbind only in
     * binding mode (serviceIntent null), stop the started service in service mode, then stop the
     * instance and clear service so isBluetoothReady fails afterwards. All steps share one try, so
     * an exception skips the remaining steps and is printed.
     */
    public void closeService() {
        try {
            logDebug("closeService");
            if (service != null) {
                service.disconnect();
                service.close();
            }
            unregisterGattReceiver();
            if (serviceBound == true) {
                if (serviceIntent == null)
                    context.unbindService(serviceConnection);
                serviceBound = false;
            }
            if (serviceIntent != null) {
                context.stopService(serviceIntent);
                serviceIntent = null;
            }
            if (service != null) {
                service.stopSelf();
                service = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Values outside 2 to 60 seconds fall back to 20; for example, 90 gives 20000 ms and 5 gives
     * 5000 ms.
     */
    public void setConnectTimeout(int second) {
        if (second < 2 || second > 60)
            second = 20;
        connectTimeoutMs = second * 1000;
    }

    /**
     * First overwrites the status with 65543, so a success leaves that value in place. It then
     * checks the adapter, its enabled state and the service in that order, and the first failure
     * sets both connectStatus and its own status code.
     */
    private boolean isBluetoothReady() {
        boolean ret = false;
        BluetoothCardManager.status.set(65543,
                0);
        BluetoothAdapter blueAdapter = BluetoothAdapter.getDefaultAdapter();
        if (blueAdapter == null) {
            ret = false;
            connectStatus = ConnectStatus.ADAPTER_NULL;
            BluetoothCardManager.status.set(65537,
                    0);
        } else if (blueAdapter.isEnabled() == false) {
            ret = false;
            connectStatus = ConnectStatus.BT_DISABLE;
            BluetoothCardManager.status.set(65547,
                    0);
        } else if (service == null) {
            ret = false;
            BluetoothCardManager.status.set(65541,
                    0);
            connectStatus = ConnectStatus.SERVICE_INVALID;
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Hands the address to the service through sendCommand, then runs the full scan-and-connect
     * flow of connectNearestDevice and returns its result.
     */
    public FunctionStatus connectToAddress(String deviceAddress) {

        if (isBluetoothReady() == false)
            return FunctionStatus.BLE_INVALID;
        service.sendCommand(deviceAddress);

        return connectNearestDevice();
    }

    /**
     * Blocks the caller through several phases: a scan of up to connectTimeoutMs, a connect to the
     * first listed device, up to 15 s waiting for SERVICES_DISCOVERED and, for connection types 2
     * and 4, up to 2 s for FrameLink. Version and esamFlag are fetched only after all phases
     * succeed.
     */
    public FunctionStatus connectNearestDevice() {
        HexUtils.log("connectDevice:start");


        if (isBluetoothReady() == false)
            return FunctionStatus.BLE_INVALID;

        if (service.startDiscovery(connectTimeoutMs) == true) {
            // Polls every 500 ms; only FOUND_DEVICE (which also cancels discovery early) or
            // SCAN_TIMEOUT ends this loop.
            while (true) {
                sleepMillis(500);
                if (connectStatus == ConnectStatus.FOUND_DEVICE) {
                    service.cancelDiscovery();
                    break;
                }
                if (connectStatus == ConnectStatus.SCAN_TIMEOUT)
                    break;
            }

            List<ScanDevice> listScanDevice = new ArrayList<ScanDevice>();
            // sendCommands fills listScanDevice. False is reported as not found with status 65539,
            // and true with an empty list is also treated as not found below, but without a status
            // code.
            boolean bSendCommand = service.sendCommands(listScanDevice);
            if (!bSendCommand) {
                BluetoothCardManager.status.set(65539, 0);
                HexUtils.log("connectDevice: 没有搜索到设备");
                return FunctionStatus.NO_FIND_DEVICE;
            }

            HexUtils.log("connectDevice: find device num = "
                    + listScanDevice.size());
            if (listScanDevice.size() == 0) {
                HexUtils.log("don't find device");
            }
            for (ScanDevice search : listScanDevice) {
                HexUtils.log("devName: " + search.getName());
                HexUtils.log("devAddress: " + search.getAddress());
                HexUtils.log("rssi: " + search.getRssi());
            }
            if (listScanDevice.size() == 0) {
                return FunctionStatus.NO_FIND_DEVICE;
            }

            // Only the first entry is tried, in whatever order sendCommands produced.
            ScanDevice deviceInfo = listScanDevice.get(0);
            HexUtils.log("connectDevice: link address = " + deviceInfo.getAddress());
            boolean isConnected = service.connect(deviceInfo.getAddress());
            if (isConnected == false) {
                BluetoothCardManager.status.set(65539, 0);
                return FunctionStatus.NO_FIND_DEVICE;
            }
        } else {
            return FunctionStatus.BLE_INVALID;
        }
        long startTime = System.currentTimeMillis();
        // Reset before waiting so that a SERVICES_DISCOVERED left over from an earlier link cannot
        // end the wait at once.
        connectStatus = ConnectStatus.CONNECT_IDLE;
        while (true) {
            if (connectStatus == ConnectStatus.SERVICES_DISCOVERED) {
                break;
            }
            sleepMillis(50);
            // Example: with the wait started at t, a check at t+15050 ms gives up. If the link was
            // up but services never arrived, it is disconnected first.
            if (System.currentTimeMillis() - startTime > 15 * 1000) {
                HexUtils.log("connectDevice: wait SERVICES_DISCOVERED timeout");
                if (connectStatus == ConnectStatus.CONNECT_ALREADY) {
                    service.disconnect();
                    sleepMillis(500);
                }
                BluetoothCardManager.status.set(65550, 0);
                return FunctionStatus.TIMEOUT;
            }
            if (connectStatus == ConnectStatus.DISCONNECTED) {
                HexUtils.log("connectDevice: receive DISCONNECTED");
                BluetoothCardManager.status.set(65550, 0);
                return FunctionStatus.TIMEOUT;
            }
        }

        // A fixed 1.5 s settle time after discovery, before the frame-link check.
        sleepMillis(1500);
        // 连接类型为 2 或 4 时，等待链路就绪
        if (BluetoothCardManager.connectionType == 2
                || BluetoothCardManager.connectionType == 4) {
            startTime = System.currentTimeMillis();
            // Waits in 100 ms steps; passing 2000 ms or a DISCONNECTED event drops the link and
            // returns TIMEOUT.
            while (FrameLink.isReady() == false) {
                if (System.currentTimeMillis() - startTime > 2000
                        || connectStatus == ConnectStatus.DISCONNECTED) {
                    service.disconnect();
                    sleepMillis(500);
                    return FunctionStatus.TIMEOUT;
                }
                sleepMillis(100);
            }
        }

        // esamFlag keeps its previous value if detection returns a negative number.
        service.getVersion();
        readEsamFlag();

        return FunctionStatus.SUCCESS;
    }

    ;

    /**
     * Follows the same wait sequence as connectNearestDevice, but connects directly to the given
     * address without scanning, and first rejects a malformed address with PARA_INVALID and status
     * 65540.
     */
    public FunctionStatus connectToAddressChecked(String name, String deviceAddress) {

        HexUtils.log("connectDevice:start");

        if (HexUtils.isValidAddress(deviceAddress) == false) {
            BluetoothCardManager.status.set(65540, 0);
            return FunctionStatus.PARA_INVALID;
        }

        if (isBluetoothReady() == false)
            return FunctionStatus.BLE_INVALID;

        // A refused connect returns NO_FIND_DEVICE here without setting a status code, unlike the
        // scan path.
        if (service.connect(deviceAddress) == false) {
            return FunctionStatus.NO_FIND_DEVICE;
        }

        long startTime = System.currentTimeMillis();
        connectStatus = ConnectStatus.CONNECT_IDLE;
        while (true) {
            if (connectStatus == ConnectStatus.SERVICES_DISCOVERED) {
                break;
            }
            sleepMillis(50);
            if (System.currentTimeMillis() - startTime > 15 * 1000) {
                HexUtils.log("connectDevice: wait SERVICES_DISCOVERED timeout");
                if (connectStatus == ConnectStatus.CONNECT_ALREADY) {
                    service.disconnect();
                    sleepMillis(500);
                }
                BluetoothCardManager.status.set(65550, 0);
                return FunctionStatus.TIMEOUT;
            }
            if (connectStatus == ConnectStatus.DISCONNECTED) {
                HexUtils.log("connectDevice: receive DISCONNECTED");
                BluetoothCardManager.status.set(65550, 0);
                return FunctionStatus.TIMEOUT;
            }
        }

        // From here on the steps match connectNearestDevice: a 1.5 s settle, the frame-link wait
        // for types 2 and 4, then version and esamFlag.
        sleepMillis(1500);
        // 连接类型为 2 或 4 时，等待链路就绪
        if (BluetoothCardManager.connectionType == 2
                || BluetoothCardManager.connectionType == 4) {
            startTime = System.currentTimeMillis();
            while (FrameLink.isReady() == false) {
                if (System.currentTimeMillis() - startTime > 2000
                        || connectStatus == ConnectStatus.DISCONNECTED) {
                    service.disconnect();
                    sleepMillis(500);
                    return FunctionStatus.TIMEOUT;
                }
                sleepMillis(100);
            }
        }

        service.getVersion();
        readEsamFlag();

        return FunctionStatus.SUCCESS;
    }

    /**
     * Clamps the window to 2000..60000 ms (for example, 500 becomes 20000). It sleeps for the
     * whole window whatever is found, then cancels discovery and collects results into the
     * caller's list. Returns false when not ready or when discovery fails to start.
     */
    public boolean scanDevices(List<ScanDevice> listBluetooth, long milliSeconds) {
        boolean isFind = false;
        if (isBluetoothReady() == false)
            return isFind;

        if (milliSeconds < 2000 || milliSeconds > 60000) {
            milliSeconds = 20000;
        }

        if (service.startDiscovery(milliSeconds) == true) {
            sleepMillis(milliSeconds);
            service.cancelDiscovery();

            isFind = service.sendCommands(listBluetooth);
            if (isFind == false) {
                BluetoothCardManager.status.set(65539, 0);
                HexUtils.log("没有搜索到设备");
            } else {
                HexUtils.log("find device num = " + listBluetooth.size());
                if (listBluetooth.size() == 0) {
                    HexUtils.log("don't find device");
                }
                for (ScanDevice search : listBluetooth) {
                    HexUtils.log("devName: " + search.getName());
                    HexUtils.log("devAddress: " + search.getAddress());
                    HexUtils.log("rssi: " + search.getRssi());
                }
            }
        }
        return isFind;
    }

    /**
     * Accepts CONNECT_ALREADY as well as SERVICES_DISCOVERED, so guarded operations can run on a
     * link whose services the connect wait has not yet seen; any other state records 65542.
     */
    boolean isLinkReady() {
        boolean ret = false;
        if (connectStatus != ConnectStatus.SERVICES_DISCOVERED
                && connectStatus != ConnectStatus.CONNECT_ALREADY) {
            ret = false;
            BluetoothCardManager.status.set(65542,
                    0);
        } else
            ret = true;
        return ret;
    }

    /**
     * Returns null when either check fails; otherwise it combines the service's device name and
     * address with the card id, uid and version from the card library.
     */
    public DeviceInfo getDeviceInfo() {
        if (isBluetoothReady() == false)
            return null;

        if (isLinkReady() == false) {
            return null;
        }

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.deviceName = service.getDeviceName();
        deviceInfo.deviceAddress = service.getDeviceAddress();
        deviceInfo.cardId = BluetoothCardManager.readCardId();
        deviceInfo.cardUid = BluetoothCardManager.readCardUid();

        int voltageFlag = BluetoothCardManager.getCardType();

        // The getCardType value picks the battery text: above 15 gives the normal-battery string,
        // otherwise the low-battery string, so 16 gives normal and 15 gives low.
        if (voltageFlag > 15)
            deviceInfo.batteryStatus = "电量正常";
        else
            deviceInfo.batteryStatus = "低电";
        deviceInfo.version = BluetoothCardManager.readCardVersion();
        return deviceInfo;
    }

    /**
     * Selects CardOperations for 0, CardCommands for 1 and SmartCardApdu for any other value in
     * the methods that branch on it. Only readEsamFlag changes it, and that runs after the scan or
     * address connect succeeds.
     */
    private int esamFlag = 0;

    private void readEsamFlag() {
        int ret = BluetoothCardManager.detectCardType();
        if (ret >= 0)
            esamFlag = ret;
        HexUtils.log("mEsamFlag = " + esamFlag);
    }

    public String execCommand(String keyId) {
        if (isBluetoothReady() == false)
            return null;
        if (isLinkReady() == false)
            return null;

        return BluetoothCardManager.encryptHexString(keyId);
    }

    /**
     * Raises the first segment number to 6000 while the check runs, then sets it to 2000, a fixed
     * value rather than whatever was there before.
     */
    public boolean loadCardParam(int code) {
        if (isBluetoothReady() == false)
            return false;
        if (isLinkReady() == false)
            return false;

        int[] segs = new int[2];
        segs[0] = 6000;
        segs[1] = 30;
        BluetoothCardManager.setSegmentNos(segs);
        boolean result = false;
        if (esamFlag == 0)
            result = CardOperations.checkState(code);
        else if (esamFlag == 1)
            result = CardCommands.activateApplet(code);
        else
            result = SmartCardApdu.checkAuth(code);
        segs[0] = 2000;
        segs[1] = 30;
        BluetoothCardManager.setSegmentNos(segs);
        return result;
    }

    /**
     * Every branch writes pin to object 0x1B; a result of zero counts as success.
     */
    public boolean verifyCardPin(String pin) {
        if (isBluetoothReady() == false)
            return false;
        if (isLinkReady() == false)
            return false;
        int res = 0;
        if (esamFlag == 0)
            res = CardOperations.writeCer(0x1B, pin);
        else if (esamFlag == 1)
            res = CardCommands.writeCertificate(0x1B, pin, false);
        else
            res = SmartCardApdu.writeFileData(0x1B, pin, false);
        return res == 0;
    }

    /**
     * Reads object 0x1B, the same object verifyCardPin writes, from the command set esamFlag
     * selects.
     */
    public String readCardSerial() {

        if (isBluetoothReady() == false)
            return null;
        if (isLinkReady() == false)
            return null;

        if (esamFlag == 0)
            return CardOperations.readCer(0x1B);
        else if (esamFlag == 1)
            return CardCommands.readCertificate(0x1B);
        else
            return SmartCardApdu.readCer(0x1B);
    }

    /**
     * Returns null if either readiness check fails; otherwise it returns whatever the selected
     * command set reads for 0x12.
     */
    public String readCardState() {
        if (isBluetoothReady() == false)
            return null;
        if (isLinkReady() == false)
            return null;

        if (esamFlag == 0)
            return CardOperations.readRecord(0x12);
        else if (esamFlag == 1)
            return CardCommands.readEncryptedKey(0x12);
        else
            return SmartCardApdu.readKey(0x12);

    }

    /**
     * Passes hexData unchanged to the selected command set and returns its string; readCardRecord
     * and readCardExtra below follow the same pattern with other operations.
     */
    public String readCardFile(String hexData) {
        if (isBluetoothReady() == false)
            return null;
        if (isLinkReady() == false)
            return null;

        if (esamFlag == 0)
            return CardOperations.sendKeyData(hexData);
        else if (esamFlag == 1)
            return CardCommands.wrapKey(hexData);
        else
            return SmartCardApdu.privateKeyEncrypt(hexData);

    }

    public String readCardRecord(String hexData) {
        if (isBluetoothReady() == false)
            return null;
        if (isLinkReady() == false)
            return null;

        if (esamFlag == 0)
            return CardOperations.signData(hexData);
        else if (esamFlag == 1)
            return CardCommands.decryptPrivateKey(hexData);
        else
            return SmartCardApdu.privateKeyDecrypt(hexData);

    }

    public String readCardExtra(String hexData) {
        if (isBluetoothReady() == false)
            return null;
        if (isLinkReady() == false)
            return null;

        if (esamFlag == 0)
            return CardOperations.encryptData(hexData);
        else if (esamFlag == 1)
            return CardCommands.signWithPrivateKey(hexData);
        else
            return SmartCardApdu.privateKeySign(hexData);

    }

    /**
     * The selected command set checks data against signature; only a zero result gives true.
     */
    public boolean writeCardData(String data, String signature) {
        if (isBluetoothReady() == false)
            return false;
        if (isLinkReady() == false)
            return false;
        int res = 0;
        if (esamFlag == 0)
            res = CardOperations.writeAndVerify(data, signature);
        else if (esamFlag == 1)
            res = CardCommands.verifySignature(data, signature);
        else
            res = SmartCardApdu.verifySignature(data, signature);

        return res == 0;
    }

    /**
     * Each branch runs the selected command set's card-issuing or file-creating call, and a zero
     * result gives true.
     */
    public boolean checkCardPresence() {
        if (isBluetoothReady() == false)
            return false;
        if (isLinkReady() == false)
            return false;
        int res = 0;
        if (esamFlag == 0)
            res = CardOperations.issueCard();
        else if (esamFlag == 1)
            res = CardCommands.createFileStructure();
        else
            res = SmartCardApdu.createFile();

        return res == 0;
    }

    public boolean sendConfig(String config) {
        if (!isBluetoothReady())
            return false;
        if (!isLinkReady())
            return false;
        return BluetoothCardManager.validatePin(config);
    }

    public boolean setFlag(byte flag) {
        if (!isBluetoothReady())
            return false;
        if (!isLinkReady())
            return false;
        return BluetoothCardManager.verifyByte(flag);
    }

    /**
     * Type 0 runs Area0Protocol.prepare only for connection type 0 and treats other connection
     * types as already prepared; type 1 reports isConnected; any other type returns false.
     */
    public boolean prepareChannel(byte type) {
        if (!isBluetoothReady())
            return false;
        if (!isLinkReady())
            return false;

        boolean result = false;
        if (type == 0) {
            if (BluetoothCardManager.connectionType == 0) {
                result = Area0Protocol.prepare((byte) 0);
            } else
                result = true;
        } else if (type == 1) {
            result = BluetoothCardManager.isConnected();
        }
        return result;
    }

    /**
     * 读卡
     *
     * @param flage 为 true 时使用 sendCheckedCommand，否则使用 sendCheckedCommandSecure
     * @param value 要发送的数据
     */
    public String readCardByMode(boolean flage, String value) {
        if (!isBluetoothReady())
            return null;
        if (!isLinkReady())
            return null;
        String result = null;
        if (flage) {
            result = BluetoothCardManager.sendCheckedCommand(value);
        } else {
            result = BluetoothCardManager.sendCheckedCommandSecure(value);
        }
        return result;
    }

    public String sendCardCommand(byte type, String requestData) {
        if (!isBluetoothReady())
            return null;
        if (!isLinkReady())
            return null;
        return BluetoothCardManager.sendSecureCommand(type, requestData);
    }

    public boolean switchChannel(byte channel) {
        if (!isBluetoothReady())
            return false;
        if (!isLinkReady())
            return false;
        return BluetoothCardManager.switchChannel(channel);
    }

    public boolean sendRawBlock(byte cmd, byte p1, int len) {
        if (!isBluetoothReady())
            return false;
        if (!isLinkReady())
            return false;
        return BluetoothCardManager.sendCommand(cmd, p1, len);
    }

    /**
     * Returns -1 when either readiness check fails, otherwise the card library's error code.
     */
    public int getStatusCode() {
        if (!isBluetoothReady())
            return -1;
        if (!isLinkReady())
            return -1;
        return BluetoothCardManager.getErrorCode();
    }

    /**
     * Slices the ATR hex string by character offsets: 18..20 is the one-byte card type, 20..36 the
     * eight-byte card number, and bit 1 of the byte at 52..54 gives status. For example, byte "03"
     * gives status 1 and "04" gives 0. A string shorter than 54 characters makes substring throw.
     */
    public boolean readCardInfo(ObuCardInfo cardInfo) {
        if (!isBluetoothReady())
            return false;
        if (!isLinkReady())
            return false;
        boolean result = false;
        String cardinfo = BluetoothCardManager.readAtr();
        if (cardinfo != null) {
            cardInfo.cardType = cardinfo.substring(18, 20);
            cardInfo.cardTypeLength = 1;

            cardInfo.cardNo = cardinfo.substring(20, 36);
            cardInfo.cardNoLength = 8;

            byte b = (byte) HexUtils.hexToBytes(cardinfo.substring(52, 54))[0];
            if ((b & 2) != 0)
                cardInfo.status = 1;
            else
                cardInfo.status = 0;

            result = true;
        }
        return result;
    }

    /**
     * True only when saveCardInformation returns 0.
     */
    public boolean writeCardInformation(CardInformation cardInfo) {
        if (!isBluetoothReady())
            return false;
        if (!isLinkReady())
            return false;
        return service.saveCardInformation(cardInfo) == 0;
    }

    /**
     * Forwards every terminal field and cb to writeCardDetails unchanged; true only for a 0
     * return.
     */
    public boolean initTransaction(int terminalType, String terminalId, String code1,
                                   String code2, String terminalTime, RechargeResult cb) {
        if (!isBluetoothReady())
            return false;
        if (!isLinkReady())
            return false;
        return service.writeCardDetails(terminalType, terminalId,
                code1, code2, terminalTime, cb) == 0;
    }

    public boolean loadTransactionInfo(String info, RechargeResult cb) {
        if (!isBluetoothReady())
            return false;
        if (!isLinkReady())
            return false;
        return service.writeCardOwnerInfo(info,cb) == 0;
    }

    public boolean readTransactionRecords(String id, int num,
                                          List<CardTransactionRecord> transactionRecordList) {
        if (!isBluetoothReady())
            return false;
        if (!isLinkReady())
            return false;
        return service.readTransactionRecords(id,num,transactionRecordList) == 0;
    }

    public boolean readConsumeRecords(int num,
                                      List<CardConsumeRecord> transactionRecordList) {
        if (!isBluetoothReady())
            return false;
        if (!isLinkReady())
            return false;
        return service.readConsumeRecords(num,transactionRecordList) == 0;
    }


    /**
     * Fills cardOwner through service.readCardOwner for id; true when that returns 0.
     */
    public  boolean writeCardOwner(String id,CardOwner cardOwner){
        if (!isBluetoothReady())
            return false;
        if (!isLinkReady())
            return false;
        return service.readCardOwner(id,cardOwner)==0;
    }

    /**
     * Returns -1 when either readiness check fails; otherwise it passes the service's return value
     * through.
     */
    public int exchangeApdu(boolean isCos,byte objectId, byte[] returnData, int returnLen,byte[] requestData){
        if (!isBluetoothReady())
            return -1;
        if (!isLinkReady())
            return -1;
        return service.executeCommand(isCos,objectId,returnData,returnLen,requestData);
    }

    /**
     * Waits up to 3000 ms in 50 ms steps for DISCONNECTED, plus 500 ms once it arrives. It returns
     * silently either way and does nothing when service is null.
     */
    public void disconnectAndWait() {
        if (service != null) {
            service.disconnect();
            long startTime = System.currentTimeMillis();
            while (true) {
                if (connectStatus == ConnectStatus.DISCONNECTED) {
                    sleepMillis(500);
                    break;
                }
                sleepMillis(50);
                if (System.currentTimeMillis() - startTime > 3000) {
                    break;
                }
            }
        }
    }

    /**
     * True only means the readiness checks passed and setCardMonitor was called; the same holds
     * for the two listener setters below.
     */
    public boolean setNotifyListener(boolean isRegister, int timeout, CardListener listener) {
        if (!isBluetoothReady())
            return false;
        if (!isLinkReady())
            return false;
        service.setCardMonitor(isRegister, timeout, listener);
        return true;
    }

    public boolean setDataListener(boolean isRegister, TamperListener listener) {
        if (!isBluetoothReady())
            return false;
        if (!isLinkReady())
            return false;
        service.setTamperMonitor(isRegister, listener);
        return true;
    }

    public boolean setStateListener(FlashListener listener) {
        if (!isBluetoothReady())
            return false;
        if (!isLinkReady())
            return false;
        service.setFlashMonitor(listener);
        return true;
    }


    /**
     * Both objects hold this controller. serviceConnection is used only in binding mode, and
     * gattReceiver is registered in openService and removed in closeService.
     */
    private ServiceConnection serviceConnection = new BlueToothServiceConnection(this);

    private final BroadcastReceiver gattReceiver = new BluetoothStatusReceiver(this);

    /**
     * Actions the receiver listens for on the local broadcast manager; a broadcast whose action is
     * not listed here never reaches it.
     */
    private static IntentFilter createGattIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.bluetooth.manage.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.bluetooth.manage.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.bluetooth.manage.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.bluetooth.manage.DEVICE_DOES_NOT_SUPPORT_UART");
        intentFilter.addAction("com.bluetooth.manage.ACTION_NOT_FIND_DEVICE");
        intentFilter.addAction("com.bluetooth.manage.ACTION_FIND_DEVICE");
        intentFilter.addAction("com.bluetooth.manage.ACTION_START_SCAN");
        intentFilter.addAction("com.bluetooth.manage.ACTION_STOP_SCAN");
        return intentFilter;
    }

    /**
     * Does nothing before openService has set context; any exception from unregistering is
     * printed, not thrown.
     */
    private void unregisterGattReceiver() {
        try {
            if (context != null)
                LocalBroadcastManager.getInstance(context).unregisterReceiver(gattReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
