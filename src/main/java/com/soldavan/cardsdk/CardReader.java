/*
 * Abstract base for the transport-backed readers that CardManager drives: connect methods for
 * Bluetooth, OBU, USB, NFC and Centerm devices, followed by seek, status, APDU and session calls.
 * Subclasses supply all behavior except getCardNo and parseBalance. They also share the command
 * byte constants and the cardNumber and deviceSn fields.
 */
package com.soldavan.cardsdk;

import android.bluetooth.BluetoothDevice;
import android.nfc.Tag;

import com.acs.smartcard.Reader;
import com.android.recharge.BleRechargeClient;
import com.centerm.smartpos.aidl.rfcard.AidlRFCard;
import com.soldavan.cardsdk.model.CardRequest;

public abstract class CardReader {
    protected static final byte[] PREFIX_CMD = new byte[]{63, 0};
    protected static final byte[] SELECT_CMD = new byte[]{16, 1};
    protected static final byte[] DF01_AID = new byte[]{'D', 'F', '0', '1'};
    protected static final byte[] READ_CMD = new byte[]{16, 1};
    protected String cardNumber;
    protected String deviceSn;

    public abstract int seekCard(int ms, CallbackHandler handler);

    /**
     * Default returns null, so a subclass that does not override it makes CardManager.getCardNo
     * return null rather than an empty string.
     */
    public String getCardNo() {
        return null;
    }

    public abstract int connectBluetooth(BluetoothDevice device);
    public abstract int connectObu(BleRechargeClient mClient,boolean isNew);

    public abstract int initCard(CardRequest request, String key, int keyIndex, int in, String mechId, String deviceId, String termId, CallbackHandler handler) throws MyException;

    /**
     * Returns -1 for a failed response or a length under 4; otherwise the first four bytes of the
     * data are turned into an int by ByteUtil.toInt.
     */
    protected int parseBalance(CardProtocol.CardResponse response) {
        if (!response.isSuccess() || response.length() < 4) {
            return -1;
        }
        return ByteUtil.toInt(response.getData(), 0, 4);
    }

    public abstract void setAppId(String appId);

    public abstract boolean isConnected();

    public abstract String getCardInfo();

    public abstract String sendApdu(String cmd, CallbackHandler handler);

    public abstract void setCardType(int type);

    public abstract int getSeekResult();

    public abstract int getCardStatus();

    public abstract int getDeviceStatus();

    public abstract CardProtocol.CardSession getTagInfo();

    public abstract void disconnect();

    public abstract void connectUsb(Reader reader);

    public abstract void connectNfc(Tag tagFromIntent);

    public  abstract void connectCenterm(AidlRFCard dev);

}
