package com.bradeno.etc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;

import com.lannovio.bluetooth.manage.BlueToothService;
import com.soldavan.cardsdk.StandInObu;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;

/**
 * Puts the Bluetooth OBU stand-in (StandInObu) on the air for Robolectric's Bluetooth: a GATT
 * connection to its address comes up, shows service FF12 (write FF01, notify FF02), and each
 * write is answered by the OBU's notifications. Also binds the OBU library's BlueToothService.
 */
public final class ObuGatt {

    private static final UUID SERVICE = UUID.fromString("0000FF12-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000FF01-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000FF02-0000-1000-8000-00805f9b34fb");
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private ObuGatt() {
    }

    /** the OBU at mac, named name; returns the Bluetooth service that binds to the OBU library get */
    public static BlueToothService place(Application app, String mac, String name) {
        BlueToothService service = Robolectric.buildService(BlueToothService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BlueToothService.class),
                service.onBind(null));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(ObuGatt::link);
        return service;
    }

    private static void link(final BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        final BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                for (byte[] frame : StandInObu.write(c.getValue())) {
                    notify.setValue(frame);
                    app.onCharacteristicChanged(g, notify);
                }
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS,
                BluetoothProfile.STATE_CONNECTED));
    }
}
