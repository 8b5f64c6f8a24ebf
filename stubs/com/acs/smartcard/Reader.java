package com.acs.smartcard;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.soldavan.cardsdk.StandInCard;

/**
 * Stand-in for the USB smart-card reader library (vendor jar, can't be had): open/close state of
 * one attached reader; power and transmit reach the card behind it, com.soldavan.cardsdk.StandInCard.
 */
public class Reader {

    public static final int CARD_WARM_RESET = 2;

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

    /** power the card in a slot: its ATR, or null when no card is in the reader */
    public byte[] power(int slot, int action) {
        return isOpened() && StandInCard.present ? new byte[] { 0x3B, 0x00 } : null;
    }

    /** one APDU to the card in a slot; returns the number of answer bytes */
    public int transmit(int slot, byte[] send, int sendLen, byte[] recv, int recvLen) {
        byte[] apdu = new byte[sendLen];
        System.arraycopy(send, 0, apdu, 0, sendLen);
        byte[] answer = StandInCard.transmit(apdu);
        int n = Math.min(answer.length, recvLen);
        System.arraycopy(answer, 0, recv, 0, n);
        return n;
    }
}
