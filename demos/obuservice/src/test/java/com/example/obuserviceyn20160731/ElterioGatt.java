package com.example.obuserviceyn20160731;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.elterio.StandInObu;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Puts the elterio OBU stand-in (StandInObu) on the air for Robolectric's Bluetooth: a GATT
 * connection to its address comes up, shows service FEE9 (write FEE1, notify FEE2), and each write
 * is answered by the OBU's notifications, a little later on a radio thread as a device would.
 */
final class ElterioGatt {

    private static final UUID SERVICE = UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fee2-0000-1000-8000-00805f9b34fb");
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final ScheduledExecutorService AIR = Executors.newSingleThreadScheduledExecutor();

    private ElterioGatt() {
    }

    /** the OBU at mac, named name, with its serial number and firmware version */
    static BluetoothDevice place(String mac, String name, String serial, String version) {
        StandInObu.place(mac, name, serial, version);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(ElterioGatt::link);
        return device;
    }

    private static void link(final BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        final BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(final BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                final byte[] written = c.getValue().clone();
                app.onCharacteristicWrite(g, c, status);
                AIR.schedule(() -> {
                    for (byte[] frame : StandInObu.write(written)) {
                        notify.setValue(frame);
                        app.onCharacteristicChanged(g, notify);
                    }
                }, 20, TimeUnit.MILLISECONDS);
            }
        });
        AIR.schedule(() -> shadow.notifyConnection(gatt.getDevice().getAddress()), 20, TimeUnit.MILLISECONDS);
    }
}
