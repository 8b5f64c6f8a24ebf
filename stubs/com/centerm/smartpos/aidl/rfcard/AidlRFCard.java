package com.centerm.smartpos.aidl.rfcard;

import android.os.RemoteException;

/**
 * Stand-in for the contactless-card service of a smart POS terminal (vendor AIDL SDK, can't be
 * had): open the field, reset the card in it (ATR), exchange APDUs, close. A run or a test
 * supplies an implementation (a device with a card in it).
 */
public interface AidlRFCard {

    boolean open() throws RemoteException;

    byte[] reset(int mode) throws RemoteException;

    byte[] send(byte[] apdu) throws RemoteException;

    boolean status() throws RemoteException;

    void close() throws RemoteException;
}
