package com.soldavan.cardsdk;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;

import com.acs.smartcard.Reader;

/**
 * Stand-in for the card SDK's context (vendor library, can't be had): binds the reading screen,
 * reads {@link StandInCard} on action 1001 and reports it to the callback on the main thread
 * (onCardStatus with the card data, onCardError when no card is present).
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CardCallback2 callback;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Intent intent) {
    }

    public void bindActivity(Activity activity) {
        if (activity instanceof CardCallback2) {
            callback = (CardCallback2) activity;
        }
    }

    public void setCallback(CardCallback2 callback) {
        this.callback = callback;
    }

    public void handleIntent(Intent intent) {
        if (intent.getIntExtra("ACTION_ID", 0) != 1001 || callback == null) {
            return;
        }
        final CardCallback2 cb = callback;
        final boolean present = StandInCard.present;
        final String data = StandInCard.read();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (present) {
                    cb.onCardStatus(1001, data);
                } else {
                    cb.onCardError(1, data);
                }
            }
        });
    }

    public void release() {
        callback = null;
    }

    /** a Bluetooth reader: available when a card is in front of it */
    public DeviceInfo connect(BluetoothDevice device) {
        DeviceInfo info = new DeviceInfo();
        info.available = StandInCard.present;
        info.deviceId = device.getAddress();
        return info;
    }

    /** starts reading on the connected reader; the answer comes to the bound callback */
    public void start(int type, int timeout, Handler resultHandler) {
        handleIntent(new Intent().putExtra("ACTION_ID", 1001));
    }

    public void stop() {
    }

    public void attachUsbReader(UsbDevice device, Reader reader) {
    }
}
