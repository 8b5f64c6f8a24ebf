/*
 * Receives Android GATT events for one ConnectionManager and turns them into updates of that
 * manager's fields and of ConnectionManager's static state. On connect it records a state; on
 * disconnect it reports a status only if the link had been marked connected, then closes the GATT
 * handle. Service discovery looks up one fixed service, collects every notify-capable
 * characteristic into a static list, remembers a writable one and enables the first notify
 * characteristic. Each descriptor-write completion then calls
 * ConnectionManager.enableNotification, incoming notifications go to manager.onData, and write
 * completions update static timing fields.
 */
package com.elterio.link;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.elterio.util.Logger;

import java.util.List;
import java.util.UUID;

class BleGattCallback extends BluetoothGattCallback {

    final ConnectionManager manager;

    BleGattCallback(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

        Logger.debug(ConnectionManager.TAG, "onConnectionStateChange : " + status + "  newState : " + newState );
        // Only the connected and disconnected states change anything; other states are logged and
        // ignored.
        if (newState == BluetoothProfile.STATE_CONNECTED ) {
            manager.setState(0, 3);
            Logger.info(ConnectionManager.TAG, "onConnectionStateChange: STATE_CONNECTED");
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            Logger.info(ConnectionManager.TAG, "onConnectionStateChange: STATE_DISCONNECTED");
            // connected is set true by MessageBuilder.parseMessage on a handshake reply, so a drop
            // before the handshake finishes is not reported.
            if (manager.connected) {
                manager.reportStatus(2, 5, "", "");
            }
            // Closing releases this GATT client; a later connection needs a new BluetoothGatt.
            manager.bluetoothGatt.close();
            manager.connected = false;
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        Logger.info(ConnectionManager.TAG, "onServicesDiscovered");
        List<BluetoothGattService> serviceList = gatt.getServices();
        BluetoothGattService service = gatt.getService(UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb"));
        // Both lookups must succeed; if the fixed service is missing, discovery counts as failed
        // and servicesReady is set false.
        if (serviceList != null && service != null) {
            List<BluetoothGattCharacteristic> list =  service.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : list) {
                int charaProp = characteristic.getProperties();

                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    Log.e(ConnectionManager.TAG, "通知开启UUID：" + characteristic.getUuid());
                    // The list is static and this callback only appends to it.
                    ConnectionManager.notifyCharacteristics.add(characteristic);
                }

                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                    // When several characteristics are writable, the last one in service order is
                    // kept.
                    ConnectionManager.writeCharacteristic = characteristic;
                    Log.e(ConnectionManager.TAG, "记录写UUID:" + characteristic.getUuid());
                }
            }
        } else {
            Log.e(ConnectionManager.TAG, "Qpp service not found");
            manager.servicesReady = false;
            return;
        }

        // check
        if (ConnectionManager.notifyCharacteristics.size() < 1) {
            manager.servicesReady = false;
            return;
        }
        manager.servicesReady = true;
        // enable
        ConnectionManager.enableCharacteristic(gatt, ConnectionManager.notifyCharacteristics.get(ConnectionManager.notifyIndex++), true);
        manager.setState(0, 5);
        manager.discoveryPending = false;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Logger.debug(ConnectionManager.TAG, "onCharacteristicChanged");
        byte[] buffer = characteristic.getValue();
        // The raw bytes go to the manager unparsed.
        manager.onData(gatt, buffer);
    }


    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        Logger.debug(ConnectionManager.TAG, "onDescriptorWrite");
        // Runs after every descriptor write, whatever the status, to continue notification setup.
        ConnectionManager.enableNotification(gatt, true);
    }


    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                      int status) {
        Logger.debug(ConnectionManager.TAG, "onCharacteristicWrite");
        // Both times are static, so t1 is the gap between the two latest write completions, e.g.
        // completions at 1000 ms and 1350 ms give t1 = 350.
        ConnectionManager.writeTime = System.currentTimeMillis();
        long t1 = ConnectionManager.writeTime - ConnectionManager.lastWriteTime;
        Log.i(ConnectionManager.TAG, "发送成功时间t1=" + t1);
        ConnectionManager.lastWriteTime = ConnectionManager.writeTime;
        // A failed write is only logged; nothing in this callback retries it.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Logger.debug(ConnectionManager.TAG, "Send failed!!!!");
        }
    }

}
