package com.elterio.link;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.elterio.config.AppConfig;
import com.elterio.message.MessageBean;
import com.elterio.message.MessageBuilder;
import com.elterio.message.MultiPackageMessage;
import com.elterio.state.ObuState;
import com.elterio.util.CodecUtil;
import com.elterio.util.Logger;

import etc.obu.service.OBUManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 与 OBU 的蓝牙链路(进程内一个): 连接、开通知、握手, 发出 MessageBuilder 组好的帧(由 MessageSender 重发到
 * 收到应答), 收到的帧交 MessageBuilder 解析, 完整的应答交给 OBUManager(responseData 为状态字节加应答内容,
 * 状态 00 为成功)。连接等步骤在链路线程上做(sendMessage), 结果经 OBUManager 的 messageHandler 报给监听器。
 */
public class ConnectionManager {
    public static final String TAG = "ConnectionManager";

    /** 待发的 APDU 列表: 条数, 每条为长度加 APDU */
    public static String apduCommand = "";
    /** 数据是否需要返回标志位 */
    public static int backFlag = 0;
    /** 应答的最大长度(字节) */
    public static int allowReceiveLength = 0;
    /** 握手时由调用方清空、置位 */
    public static String handshakeData = null;
    public static int handshakeFlag = 0;
    /** 非 0: 握手已发出, 等待应答 */
    public static int handshakeStep = 0;
    /** 由 OBU 的应答决定: 应答带数据为新协议 */
    public static boolean newProtocol = false;
    public static long writeTime = 0L;
    public static long lastWriteTime = 0L;

    static final List<BluetoothGattCharacteristic> notifyCharacteristics = new ArrayList<BluetoothGattCharacteristic>();
    static BluetoothGattCharacteristic writeCharacteristic = null;
    static int notifyIndex = 0;

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** 连接到握手完成的最长时间 */
    private static final long CONNECT_TIMEOUT = 10000L;
    /** sendMessage 的步骤 */
    private static final int STEP_CONNECT = 2;
    private static final int STEP_CONNECTED = 8;

    private static ConnectionManager instance = null;

    public volatile boolean connected = false;
    public boolean fastMode = false;
    BluetoothGatt bluetoothGatt = null;
    boolean servicesReady = false;
    boolean discoveryPending = false;

    private Context context = null;
    private BluetoothDevice device = null;
    private HandlerThread linkThread = null;
    private Handler linkHandler = null;

    private ConnectionManager() {
    }

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (linkThread == null) {
            linkThread = new HandlerThread("obu-link");
            linkThread.start();
            linkHandler = new Handler(linkThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    onStep(msg.arg1);
                    return true;
                }
            });
        }
    }

    public boolean isStarted() {
        return linkHandler != null;
    }

    public void release() {
        MessageSender.getInstance().stop();
        disconnectCurrent();
        if (linkThread != null) {
            linkThread.quitSafely();
        }
        linkThread = null;
        linkHandler = null;
    }

    /** 搜索前: 停止发送, 忘掉上次选的设备 */
    public void prepareScan() {
        MessageSender.getInstance().stop();
        device = null;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getDeviceName() {
        return device == null ? "" : device.getName();
    }

    /** 断开(断开回调里关闭并报告) */
    public void disconnect() {
        MessageSender.getInstance().stop();
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
        connected = false;
    }

    /** 连接新设备前关闭当前的链路(关闭后不再有它的回调) */
    public void disconnectCurrent() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        connected = false;
    }

    /** 交给链路线程: what 为 1, step 2 连接, 8 报告已连接 */
    public void sendMessage(int what, int step) {
        linkHandler.sendMessage(linkHandler.obtainMessage(what, step, 0));
    }

    private void onStep(int step) {
        if (step == STEP_CONNECT) {
            connect();
        } else if (step == STEP_CONNECTED) {
            reportStatus(1, STEP_CONNECTED, "", "");
        } else {
            Logger.info(TAG, "未处理的步骤: " + step);
        }
    }

    private void connect() {
        if (device == null) {
            OBUManager.bleConnecting = 0;
            OBUManager.bleConnectResult = 2;
            return;
        }
        notifyCharacteristics.clear();
        notifyIndex = 0;
        writeCharacteristic = null;
        servicesReady = false;
        handshakeStep = 0;
        bluetoothGatt = device.connectGatt(context, false, new BleGattCallback(this));
        if (bluetoothGatt == null) {
            OBUManager.bleConnecting = 0;
            OBUManager.bleConnectResult = 2;
            return;
        }
        linkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (OBUManager.bleConnecting == 1 && OBUManager.bleConnectResult == 0) {
                    OBUManager.bleConnecting = 0;
                    OBUManager.bleConnectResult = 3;
                    reportStatus(1, 3, "", "");
                }
            }
        }, CONNECT_TIMEOUT);
    }

    /** 链路状态: (0,3) 已连接 -> 查找服务; (0,5) 通知已开启 -> 握手 */
    void setState(int kind, int state) {
        Logger.debug(TAG, "setState " + kind + "," + state);
        if (state == 3) {
            discoveryPending = true;
            linkHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (bluetoothGatt != null) {
                        bluetoothGatt.discoverServices();
                    }
                }
            });
        } else if (state == 5) {
            OBUManager.commandKind = 2;
            OBUManager.commandType = "0000";
            OBUManager.commandData = "FF";
            sendChannelCommand(1, 0);
        }
    }

    /** 收发状态: (0,2) 收到应答, (0,4) 收到一包, (1,5) 分包收齐 */
    public void updateState(int kind, int state) {
        Logger.debug(TAG, "updateState " + kind + "," + state);
    }

    /** 报给 OBUManager 的监听器: (1,8) 连接成功, (1,3) 连接超时, (2,5) 断开, (3,0) 收到指令应答 */
    void reportStatus(int what, int code, String channel, String data) {
        OBUManager manager = OBUManager.getInstance();
        manager.messageHandler.sendMessage(manager.messageHandler.obtainMessage(what, code, 0,
                new String[] { channel, data }));
    }

    /** 发 APDU(apduCommand), 标题为 OBUManager.commandType */
    public void sendApdu(int what, int step) {
        send(OBUManager.commandType, apduCommand);
    }

    /** 发通道指令: 标题 OBUManager.commandType, 内容 commandData; 握手(commandKind 2)时等握手应答 */
    public void sendChannelCommand(int what, int step) {
        if (OBUManager.commandKind == 2) {
            handshakeStep = 1;
        }
        send(OBUManager.commandType, OBUManager.commandData);
    }

    private void send(String title, String data) {
        OBUManager.responseReceived = false;
        try {
            MessageSender.getInstance().send(MessageBuilder.buildMessage(title, data), AppConfig.sendTimeout);
        } catch (Exception e) {
            Logger.warn("发送失败: " + e.getMessage());
        }
    }

    public synchronized void sendBytes(byte[] bytes) {
        if (bluetoothGatt == null || writeCharacteristic == null) {
            Logger.warn("链路未就绪, 丢弃 " + CodecUtil.bytesToHex(bytes, 0, bytes.length));
            return;
        }
        writeCharacteristic.setValue(bytes);
        bluetoothGatt.writeCharacteristic(writeCharacteristic);
    }

    public void sendHex(byte[] bytes) {
        sendBytes(bytes);
    }

    /** 收到一帧 */
    void onData(BluetoothGatt gatt, byte[] buffer) {
        String hex = CodecUtil.bytesToHex(buffer, 0, buffer.length);
        ObuState.pendingData = hex;
        Object r;
        try {
            r = MessageBuilder.parseMessage(hex);
        } catch (Exception e) {
            Logger.warn("解析失败: " + hex);
            return;
        } finally {
            ObuState.pendingData = "";
        }
        if (r instanceof Integer) {
            if ((Integer) r == 3 && OBUManager.bleConnecting == 1) {
                OBUManager.bleConnecting = 0;
                OBUManager.bleConnectResult = 1;
                reportStatus(1, STEP_CONNECTED, "", "");
            }
            return;
        }
        String data;
        if (r instanceof MessageBean) {
            data = ((MessageBean) r).getData();
        } else {
            MultiPackageMessage mp = (MultiPackageMessage) r;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mp.getPackageTotal(); i++) {
                sb.append(mp.getPackageBean(i).getData());
            }
            data = sb.toString();
        }
        OBUManager.responseData = data;
        OBUManager.responseReceived = data.startsWith("00");
        OBUManager.receiveStatus = 1;
        if (OBUManager.commandKind == 1) {
            reportStatus(3, 0, "a3", data);
        }
    }

    static void enableCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enable) {
        gatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    /** 开下一个通知特征(上一个的描述符写完后) */
    static void enableNotification(BluetoothGatt gatt, boolean enable) {
        if (notifyIndex < notifyCharacteristics.size()) {
            enableCharacteristic(gatt, notifyCharacteristics.get(notifyIndex++), enable);
        }
    }
}
