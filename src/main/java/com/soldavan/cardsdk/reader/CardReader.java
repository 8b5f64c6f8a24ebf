/*
 * Contract a card reader backend fulfils: seeking and cancelling card detection through a
 * callback, resetting and probing the device, exchanging raw APDU bytes, giving prompts and a
 * device ID, and encrypting or decrypting request data under a set auth key.
 */
package com.soldavan.cardsdk.reader;

import com.soldavan.cardsdk.CallbackHandler;
import com.soldavan.cardsdk.MyException;

public interface CardReader {

    int getTechType();

    int getState();

    void release();

    int seekCard(int timeout, final CallbackHandler callback);

    int cancelSeekCard();

    int checkDevice();

    int reset() throws MyException;

    void stop();

    boolean isConnected();

    byte[] transceive(byte[] req);

    void setTimeout(int timeout);

    String getInsertCardTip();

    String getNoCardTip();

    String getDeviceId();

    int setAuthKey(String authKey);

    String encrypt(byte cmd, String s) throws MyException;

    String decrypt(byte cmd, String s) throws MyException;
}
