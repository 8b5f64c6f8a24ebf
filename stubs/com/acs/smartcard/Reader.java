package com.acs.smartcard;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

/**
 * Stand-in for the USB smart-card reader library (vendor jar, can't be had): open/close state of
 * one attached reader. The card behind it is com.soldavan.cardsdk.StandInCard.
 */
public class Reader {

    private final UsbManager manager;
    private UsbDevice device;

    public Reader(UsbManager manager) {
        this.manager = manager;
    }

    public boolean isSupported(UsbDevice device) {
        return device != null;
    }

    public void open(UsbDevice device) {
        this.device = device;
    }

    public boolean isOpened() {
        return device != null;
    }

    public void close() {
        device = null;
    }
}
